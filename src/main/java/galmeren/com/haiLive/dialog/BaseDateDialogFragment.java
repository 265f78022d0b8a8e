package galmeren.com.haiLive.dialog;

import android.app.DialogFragment;

import galmeren.com.haiLive.listener.ActionListener;

/**
 * A picker dialog with cancel and done buttons that reports both to its ActionListener and then
 * closes.
 */
public abstract class BaseDateDialogFragment extends DialogFragment {

    protected ActionListener actionListener;

    protected void onCancelClicked() {
        if (actionListener != null) {
            actionListener.onCancelClick(this);
        }
        dismiss();
    }

    protected void onDoneClicked() {
        if (actionListener != null) {
            actionListener.onDoneClick(this);
        }
        dismiss();
    }
}
