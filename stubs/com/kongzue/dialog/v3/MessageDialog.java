/*
 * Stand-in for DialogV3's MessageDialog (kongzue dialogs are not served here): a support
 * AlertDialog with a title, an optional message, an OK and an optional cancel button. A button
 * closes the dialog unless its listener returns true.
 */
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        final MessageDialog messageDialog = new MessageDialog(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null)
            builder.setNegativeButton(cancelButton, null);
        AlertDialog alert = builder.create();
        messageDialog.showDialog(alert);
        if (messageDialog.isShow) {
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> messageDialog.click(messageDialog.onOkButtonClickListener, v));
            Button cancel = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null)
                cancel.setOnClickListener(v -> messageDialog.click(messageDialog.onCancelButtonClickListener, v));
        }
        return messageDialog;
    }

    private void click(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v))
            doDismiss();
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        onCancelButtonClickListener = listener;
        return this;
    }
}
