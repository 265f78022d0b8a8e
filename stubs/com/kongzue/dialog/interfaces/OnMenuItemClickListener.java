/* Stand-in for DialogV3's menu listener (kongzue dialogs are not served here): gets the tapped item's text and index. */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
