/*
 * Handles responses for requests added with a plain Context, screening the JSON body's eCode
 * before the caller sees it. A 200 body is parsed into ContentBean: codes -5, -3 and -1 send the
 * user to LoginActivity, clear the stored token and call ActivityManager.exit; -2 and -4 show a
 * full-screen tip popup; anything else goes to the callback's onSucceed. Failures are logged by
 * exception type and forwarded to onFailed. No dialog is shown, and onStart and onFinish only log.
 */
package galmeren.com.haiLive.nohttp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.ActivityManager;
import galmeren.com.haiLive.activity.LoginActivity;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.sp.AppConfig;

import org.apache.commons.lang3.StringUtils;

/**
 * [请求回调]
 *
 */
public class HttpResponseListerForService<T> implements OnResponseListener {
    private Context context;
    private Request<?> mRequest;
    private HttpListener<T> callback;
    private static final String TAG = "HttpResponseListerForService";
    private PopupWindow mPopupWindow;

    /**
     * canCancel and isLoading are accepted but not stored, so they have no effect here.
     */
    public HttpResponseListerForService(Context context, Request<?> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        this.context = context;
        this.mRequest = request;
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {
        Logger.d("onStart");
    }

    @Override
    public void onSucceed(int what, Response response) {
        int responseCode = response.getHeaders().getResponseCode();
        com.orhanobut.logger.Logger.d("HttpResponseListerForService ->%s", responseCode);
        if (responseCode > 400) {
            if (responseCode == 405) {
                Logger.d("2131689716 2131689715");
            } else {
                Logger.d("2131689716");
            }
        }
        // Only a 200 response is inspected; any other code, such as 204 or 404, reaches neither
        // callback method.
        if (responseCode == 200) {
            try {
                // The body must be JSON that maps to ContentBean. A parse failure ends in the
                // catch below, which reports it through the callback's onFailed.
                ContentBean contentBean = JSONObject.parseObject(response.get().toString(), ContentBean.class);
                /**
                 * 登录失效
                 */
                if (contentBean.geteCode() == -5 || contentBean.geteCode() == -3 || contentBean.geteCode() == -1) {
                    // This path logs the body, toasts eMsg when it is not blank, then starts the
                    // login screen, empties the saved token and calls ActivityManager.exit; the
                    // callback is never told.
                    Logger.e("请求失败！" + response.get().toString());
                    if (!StringUtils.isBlank(contentBean.geteMsg())) {
                        Toast.makeText(context.getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_LONG).show();
                    }
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    AppConfig.getInstance().putString("token", "");
                    ActivityManager.getInstance().exit();
                } else {


                    // Codes -2 and -4 only open the tip popup, so the caller again gets no
                    // callback; every other eCode, such as 0, is passed to onSucceed.
                    if (contentBean.geteCode() == -2 || contentBean.geteCode() == -4) {
                        openPop(contentBean);
                    } else {
                        if (callback != null) {
                            callback.onSucceed(what, response);
                        }
                    }

                }
            } catch (Exception e) {

                // Any exception here, including one thrown by the callback, is printed and passed on as a failure.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailed(what, response);
                }
            }

        }
    }

    /**
     * Inflates pop_tips into a popup filling the screen, centred on the context's decor view, with
     * the eMsg text in tv_content. The context must be an Activity, since it is cast to reach its
     * window; any other context throws here and, inside onSucceed's try, ends in onFailed.
     */
    private void openPop(ContentBean contentBean) {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_tips, null);
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is neither focusable nor closed by outside touches, and this class never
        // dismisses it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        mPopupWindow.setOutsideTouchable(false);
        TextView mTvContent = (TextView) v.findViewById(R.id.tv_content);
        if (contentBean.geteCode() == -2) {
            mTvContent.setText(contentBean.geteMsg());
        } else if (contentBean.geteCode() == -4) {
            mTvContent.setText(contentBean.geteMsg());
        }

    }

    @Override
    public void onFailed(int what, Response response) {

        // Each known exception type only changes the debug log text; the user sees nothing and the
        // callback always gets the failure.
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {
            Log.d("onFailed", "哈尼直播正在努力为您加载");
        } else if (exception instanceof TimeoutError) {
            Log.d("onFailed", "哈尼直播正在努力为您加载");
        } else if (exception instanceof UnKnownHostError) {
            Log.d("onFailed", "哈尼直播正在努力为您加载");
        } else if (exception instanceof URLError) {
            Log.d("onFailed", "哈尼直播正在努力为您加载");
        } else if (exception instanceof NotFoundCacheError) {
            Log.d("onFailed", "哈尼直播正在努力为您加载!");
        } else if (exception instanceof ProtocolException) {
            Log.d("onFailed", "哈尼直播正在努力为您加载!!");
        } else {
            Log.d("onFailed", "正在努力为您加载!!!");
        }
        Logger.e("错误：" + exception.getMessage());
        if (callback != null)
            callback.onFailed(what, response);
    }

    @Override
    public void onFinish(int what) {
        Logger.d("onFinish");
    }
}
