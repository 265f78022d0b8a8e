package galmeren.com.haiLive.nohttp.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner shown while a NoHttp request of an activity runs.
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
        setMessage("请稍候...");
    }
}
