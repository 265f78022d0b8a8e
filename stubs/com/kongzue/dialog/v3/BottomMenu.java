/* Stand-in for DialogV3's BottomMenu (kongzue dialogs are not served here): a support AlertDialog list at the bottom of the screen with a cancel button; a tapped item closes it and reaches the listener. */
package com.kongzue.dialog.v3;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    private BottomMenu(AppCompatActivity context) {
        super(context);
    }

    public static BottomMenu show(AppCompatActivity context, final String[] menuList, final OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(context);
        AlertDialog alert = new AlertDialog.Builder(context)
                .setItems(menuList, (dialog, which) -> {
                    if (listener != null)
                        listener.onClick(menuList[which], which);
                })
                .setNegativeButton("取消", null)
                .create();
        alert.getWindow().setGravity(Gravity.BOTTOM);
        menu.showDialog(alert);
        return menu;
    }
}
