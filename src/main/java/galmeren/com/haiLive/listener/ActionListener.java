package galmeren.com.haiLive.listener;

import galmeren.com.haiLive.dialog.BaseDateDialogFragment;

/**
 * Receives the cancel and done presses of a BaseDateDialogFragment, which is passed back.
 */
public interface ActionListener {

    /**
     * Action when click cancel button
     *
     * @param baseDialogFragment dialog view
     */
    void onCancelClick(BaseDateDialogFragment baseDialogFragment);

    /**
     * Action when click done button
     *
     * @param baseDialogFragment dialog view
     */
    void onDoneClick(BaseDateDialogFragment baseDialogFragment);
}
