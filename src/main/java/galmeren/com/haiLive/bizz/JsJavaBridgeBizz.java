/*
 * Object exposed to a WebView's JavaScript; its @JavascriptInterface methods read the logged-in
 * user's values from AppConfig and return them to the page as strings.
 */
package galmeren.com.haiLive.bizz;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.bean.GetFmListBean;
import galmeren.com.haiLive.sp.AppConfig;

public class JsJavaBridgeBizz {

    private GetFmListBean familyUser;

    public JsJavaBridgeBizz(WebActivity webActivity, WebView webView, GetFmListBean bean) {
        // familyUser stays null when the two-argument constructor is used.
        familyUser = bean;
    }

    public JsJavaBridgeBizz(WebActivity webActivity, WebView webView) {
    }

    @JavascriptInterface
    public String getToken() {
        // Returns an empty string when no token is stored.
        return AppConfig.getInstance().getString("token", "");
    }

    @JavascriptInterface
    public String getUserInfo() {
        // The page keys differ from the storage keys: realUserId reads the stored userId, and
        // userId reads idNumber. Missing values fall back to 0 or an empty string before fastjson
        // serializes the map into one JSON object.
        Map<String, Object> map = new HashMap<>();
        map.put("token", AppConfig.getInstance().getString("token", ""));  //token
        map.put("realUserId", AppConfig.getInstance().getLong("userId", 0L));  //用户ID
        map.put("userId", AppConfig.getInstance().getLong("idNumber", 0L));
        map.put("avatar", AppConfig.getInstance().getString("icon", ""));
        map.put("nickName", AppConfig.getInstance().getString("nickName", ""));
        map.put("familyName", AppConfig.getInstance().getString("familyName", ""));
        return JSONObject.toJSONString(map);
    }
}
