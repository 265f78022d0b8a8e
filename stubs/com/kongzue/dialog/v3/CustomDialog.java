/*
 * Stand-in for DialogV3's CustomDialog (kongzue dialogs are not served here): shows the caller's
 * layout or view in a plain dialog; onBind runs when it is shown, before it appears.
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private View customView;
    private boolean cancelable = true;

    private CustomDialog(AppCompatActivity context, int layoutResId, View customView, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.customView = customView;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(context, layoutResId, null, onBindView);
    }

    public static CustomDialog show(AppCompatActivity context, View customView, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog(context, 0, customView, onBindView);
        customDialog.show();
        return customDialog;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public void show() {
        Dialog box = new Dialog(context);
        box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        if (customView == null)
            customView = LayoutInflater.from(context).inflate(layoutResId, frame, false);
        if (customView.getParent() != null)
            ((ViewGroup) customView.getParent()).removeView(customView);
        frame.addView(customView);
        box.setContentView(frame);
        box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog = box;
        if (onBindView != null)
            onBindView.onBind(this, customView);
        setCancelable(cancelable);
        showDialog(box);
    }
}
