/*
 * Wraps a caller's HttpListener for requests started from a BaseActivity. The constructor may
 * build a WaitDialog whose cancel aborts the request; onStart shows it and onFinish dismisses it.
 * onSucceed and onFailed only log status codes or the failure type, then forward to the wrapped
 * callback, which may be null.
 */
package galmeren.com.haiLive.nohttp;

import android.content.DialogInterface;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;
import java.util.Locale;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.nohttp.dialog.WaitDialog;

/**
 * [请求回调]
 * 回调请求的方法，成功、失败、开始，结束
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {
    private BaseActivity mActivity;
    private Request<?> mRequest;
    private HttpListener<T> callback;
    private WaitDialog mWaitDialog;

    public HttpResponseListener(BaseActivity activity, Request<?> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        this.mActivity = activity;
        this.mRequest = request;
        // No dialog is made without an activity or when isLoading is false, so onStart and
        // onFinish then do nothing.
        if (activity != null && isLoading) {
            mWaitDialog = new WaitDialog(activity);
            mWaitDialog.setCancelable(canCancel);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog, possible only when canCancel is true, cancels the
                    // request it was built for.
                    mRequest.cancel();
                }
            });
        }
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {
        // Showing is skipped once the activity is finishing or if the dialog is already up, so
        // repeated starts reuse one dialog.
        if (mWaitDialog != null && !mActivity.isFinishing() && !mWaitDialog.isShowing())
            mWaitDialog.show();
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        int responseCode = response.getHeaders().getResponseCode();
        Logger.d("HttpResponseListener  onSucceed responseCode->%s", responseCode);
        // Codes from 401 up are only logged, 405 by a shorter path; 400 itself passes unlogged.
        // The callback still gets every response, error codes included, through onSucceed.
        if (responseCode > 400 && mActivity != null) {
            if (responseCode == 405) {
                String string = mActivity.getString(R.string.error_response_code) + responseCode;
                com.yanzhenjie.nohttp.Logger.d(string);
            } else {
                String format = String.format(Locale.getDefault(), mActivity.getString(R.string.error_response_code), responseCode);
                String dex = String.format(Locale.getDefault(), mActivity.getString(R.string.error_response_code_dex), responseCode);
                String string = mActivity.getString(R.string.error_response_code) + responseCode;
                com.yanzhenjie.nohttp.Logger.d(string);
            }
        }
        if (callback != null)
            callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        Exception e = response.getException();
        // Only one of the type-specific messages below is logged, chosen by the first matching
        // exception class.
        Logger.d("HttpResponseListener  onFailed exception->%s", e.toString());
        if (e instanceof NetworkError)
            com.yanzhenjie.nohttp.Logger.d("请检查网络。");
        else if (e instanceof TimeoutError)
            com.yanzhenjie.nohttp.Logger.d("请求超时，网络不好或者服务器不稳定。");
        else if (e instanceof UnKnownHostError)
            com.yanzhenjie.nohttp.Logger.d("未发现指定服务器，请切换网络后重试。");
        else if (e instanceof URLError)
            com.yanzhenjie.nohttp.Logger.d("URL错误。");
        else if (e instanceof NotFoundCacheError)
            com.yanzhenjie.nohttp.Logger.d("没有找到缓存。");
        else if (e instanceof ProtocolException)
            com.yanzhenjie.nohttp.Logger.d("系统不支持的请求方法。");

        // These two lines run for every failure, after any type-specific message and before the
        // callback.
        com.yanzhenjie.nohttp.Logger.d("当前网络不可用，请检查网络。");
        com.yanzhenjie.nohttp.Logger.e("错误：" + e.getMessage());
        if (callback != null)
            callback.onFailed(what, response);

    }

    @Override
    public void onFinish(int what) {
        // Dismisses only a dialog that is showing, so a finish without a shown dialog does
        // nothing.
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }
}
