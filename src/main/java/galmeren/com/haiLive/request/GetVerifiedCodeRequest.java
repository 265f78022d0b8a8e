/*
 * Builds the POST that binds a phone number to the current account. The number comes from the
 * caller's "phone" entry and the id from "userId" in AppConfig. Both go into a
 * GetVerifiedCodeBizz, which PackingBizz turns into the JSON body sent to user/bindiCode with the
 * token header.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.GetVerifiedCodeBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * 绑定手机号接口
 */
public class GetVerifiedCodeRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        String phone = (String) values.get("phone");

        GetVerifiedCodeBizz getVerifiedCodeBizz = new GetVerifiedCodeBizz();
        // If no "userId" has been stored yet, the id sent is 0.
        getVerifiedCodeBizz.setId(AppConfig.getInstance().getLong("userId", 0L));
        getVerifiedCodeBizz.setPhone(phone);

        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(getVerifiedCodeBizz);
        Logger.d("10028 绑定手机号上行参数->%s", bizz2JsonStr);
        Request<String> stringRequest = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        stringRequest.setHeader("Authorization", getToken());
        stringRequest.setDefineRequestBodyForJson(bizz2JsonStr);
        return stringRequest;
    }

    @Override
    public String getToken() {
        return getMyToken();
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "user/bindiCode";
    }

    @Override
    public Object extractContent(JSONObject result) {
        // Returns null, so nothing from this endpoint's reply is parsed into an object here.
        return null;
    }

}
