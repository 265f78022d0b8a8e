/*
 * Stand-in for DialogV3's BaseDialog (kongzue dialogs are not served here): the common base of
 * the v3 dialogs, each one an android.app.Dialog (or support AlertDialog) over an
 * AppCompatActivity, with its views made in code.
 */
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseDialog {
    protected final AppCompatActivity context;
    protected Dialog dialog;
    /** True while the dialog is on screen. */
    public boolean isShow;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Shows the dialog unless the activity is finishing; however it closes, onDismissed follows. */
    protected void showDialog(Dialog dialog) {
        this.dialog = dialog;
        dialog.setOnDismissListener(d -> {
            isShow = false;
            onDismissed();
        });
        if (context.isFinishing())
            return;
        dialog.show();
        isShow = true;
    }

    protected void onDismissed() {
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public void doDismiss() {
        isShow = false;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
