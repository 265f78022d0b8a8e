/* Stand-in for DialogV3's button listener (kongzue dialogs are not served here): returning true keeps the dialog open, false closes it. */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
