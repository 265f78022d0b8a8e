/*
 * Stand-in for DialogV3's TipDialog (kongzue dialogs are not served here): a small dark box with a
 * mark and a message that closes itself after 1.5 s. Tip and wait dialogs share one place on
 * screen: showing one closes the one before, and the static dismiss() closes the last shown.
 * Not cancelable unless setCancelable(true).
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public enum TYPE {
        SUCCESS
    }

    private static final long TIP_MILLIS = 1500;
    private static TipDialog current;
    private OnDismissListener onDismissListener;

    protected TipDialog(AppCompatActivity context) {
        super(context);
    }

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        final TipDialog tip = new TipDialog(context);
        tip.open(message, type);
        new Handler(Looper.getMainLooper()).postDelayed(tip::doDismiss, TIP_MILLIS);
        return tip;
    }

    /** type null: a spinner instead of a mark (the wait dialog). */
    protected void open(String message, TYPE type) {
        if (current != null)
            current.doDismiss();
        current = this;
        Dialog box = new Dialog(context);
        box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(dp(120));
        layout.setPadding(dp(20), dp(20), dp(20), dp(20));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0222222);
        background.setCornerRadius(dp(10));
        layout.setBackground(background);
        if (type == null) {
            layout.addView(new ProgressBar(context));
        } else {
            TextView mark = new TextView(context);
            mark.setText("\u2713");
            mark.setTextSize(32);
            mark.setTextColor(Color.WHITE);
            layout.addView(mark);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(15);
        text.setPadding(0, dp(10), 0, 0);
        layout.addView(text);
        box.setContentView(layout);
        box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        box.setCancelable(false);
        box.setCanceledOnTouchOutside(false);
        showDialog(box);
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public TipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** Closes the last shown tip or wait dialog. */
    public static void dismiss() {
        if (current != null)
            current.doDismiss();
    }

    @Override
    protected void onDismissed() {
        if (current == this)
            current = null;
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }
}
