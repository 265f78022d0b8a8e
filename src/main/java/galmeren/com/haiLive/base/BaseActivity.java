package galmeren.com.haiLive.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.nohttp.HttpResponseListener;
import galmeren.com.haiLive.request.AddAttRequest;
import galmeren.com.haiLive.request.DeleteAttReqest;
import galmeren.com.haiLive.request.UpdateInfoRequest;
import galmeren.com.haiLive.utils.StringUtils;

/**
 * Base of the app's screens: navigation, title, soft keyboard and window dimming helpers, and the
 * follow, unfollow and profile updates that several screens send.
 */
public class BaseActivity extends AppCompatActivity {

    private static RequestQueue requestQueue;

    /**
     * A null bundle is allowed; extras are added only when one is given.
     */
    public void jumpToActivity(Context context, Class target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void jumpToActivity(Context context, Class target) {
        jumpToActivity(context, target, null);
    }

    public void initTitle(TextView titleView, String title) {
        titleView.setText(title);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Dims the whole window, e.g. 0.5f while a popup is open and 1f after it closes.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Follows the user; the stored user is the follower.
     */
    public void addAtt(long anchorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        send(10012, new AddAttRequest().zhenGuoRequest(params));
    }

    public void deleteAtt(long anchorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        send(10013, new DeleteAttReqest().zhenGuoRequest(params));
    }

    /**
     * Sends the given profile fields of the stored user; a null one is left as it is.
     */
    public void updateInfo(int what, String icon, String name, String sex, String birthDay, String sign) {
        Map<String, Object> values = new HashMap<>();
        values.put("icon", icon);
        values.put("name", name);
        values.put("sex", sex);
        values.put("birthDay", birthDay);
        values.put("sign", sign);
        send(what, new UpdateInfoRequest().zhenGuoRequest(values));
    }

    /**
     * What CallServer's activity form does (CallServer cannot be built before the login screen,
     * which its service listener opens): the request runs on a NoHttp queue and answers through
     * HttpResponseListener, here without a wait dialog.
     */
    private void send(int what, Request<String> request) {
        synchronized (BaseActivity.class) {
            if (requestQueue == null) {
                requestQueue = NoHttp.newRequestQueue();
            }
        }
        requestQueue.add(what, request, new HttpResponseListener<>(this, request, updateListener, true, false));
    }

    /**
     * The screens change their labels at once; a refusal in a 200 reply is shown with the server's
     * message.
     */
    private final HttpListener<String> updateListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Logger.d("%s 结果->%s", what, response.get());
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            ContentBean contentBean = JSON.parseObject(response.get(), ContentBean.class);
            if (contentBean != null && !contentBean.isSuccess() && !StringUtils.isBlank(contentBean.geteMsg())) {
                Toast.makeText(getApplicationContext(), contentBean.geteMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Logger.d("%s 请求失败", what);
        }
    };
}
