/*
 * Asks the server to send a registration verification code to a phone number. Only the "phone"
 * entry from values goes into a RegisterAccountBizz. Its JSON is POSTed to user/getSCode without
 * an Authorization header, and the reply is not parsed.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.bizz.RegisterAccountBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

/**
 * 注册获取验证码
 */
public class RegistAccountRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest, Constants {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        // A missing "phone" key yields null, which is packed as is rather than rejected here.
        String phoneNumber = (String) values.get("phone");

        RegisterAccountBizz registerAccountBizz = new RegisterAccountBizz();
        registerAccountBizz.setPhone(phoneNumber);
        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(registerAccountBizz);
        Logger.d("10001 注册上行参数->%s",bizz2JsonStr);
        // No header is set; getToken returns null and is never called by this class.
        Request<String> request = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);

        request.setDefineRequestBodyForJson(bizz2JsonStr);
        return request;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "user/getSCode";
    }

    @Override
    public Object extractContent(JSONObject result) {
        // Returns null; the reply content is not mapped to an object.
        return null;
    }
}
