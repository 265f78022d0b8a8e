/* Stand-in for DialogV3's WaitDialog (kongzue dialogs are not served here): a TipDialog with a spinner that stays until dismissed (WaitDialog.dismiss() closes the last shown). */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;

public class WaitDialog extends TipDialog {

    private WaitDialog(AppCompatActivity context) {
        super(context);
    }

    public static WaitDialog show(AppCompatActivity context, String message) {
        WaitDialog wait = new WaitDialog(context);
        wait.open(message, null);
        return wait;
    }
}
