/* Stand-in for DialogV3's dismiss listener (kongzue dialogs are not served here): called once the dialog has closed. */
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
