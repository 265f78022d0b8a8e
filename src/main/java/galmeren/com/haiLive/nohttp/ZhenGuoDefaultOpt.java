/*
 * Base for response handlers: subclasses implement extractContent, while getMyToken reads the
 * stored token from AppConfig, empty string when absent, and getReturnContent reads the data field
 * as a string.
 */
package galmeren.com.haiLive.nohttp;

import com.alibaba.fastjson.JSONObject;

import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * getMyToken：获得每个请求中的token值；<br>
 */
public abstract class ZhenGuoDefaultOpt implements Constants {
    public static final String TAG = "Activity_HMDefaultOpt";

    public abstract Object extractContent(JSONObject jObserver);

    /**
     * 获得本次请求的token值
     */
    public String getMyToken() {
        return AppConfig.getInstance().getString("token", "");
    }

    public final String getReturnContent(JSONObject jobj) {
        return jobj.getString("data");
    }
}
