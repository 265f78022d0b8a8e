/*
 * Logs in with a phone number and SMS code. Both come from the values entries "phone" and "sCode"
 * and go into a LoginBizz along with a fixed from value of 0. That is POSTed as JSON to
 * user/loginByPhone, and the reply becomes a ContentBean holding a LoginBean. Unlike most requests
 * here, it sets no Authorization header, so it runs without a stored token.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.LoginBean;
import galmeren.com.haiLive.bizz.LoginBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

public class LoginRequst extends ZhenGuoDefaultOpt implements ZhenGuoRequest {

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        String phoneNumber = (String) values.get("phone");
        String code = (String) values.get("sCode");

        LoginBizz loginBizz = new LoginBizz();
        loginBizz.setPhone(phoneNumber);
        loginBizz.setsCode(code);
        loginBizz.setFrom(0);
        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(loginBizz);
        // There is no setHeader call, so this request goes out without an Authorization header.
        Request<String> request = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        request.setDefineRequestBodyForJson(bizz2JsonStr);
        return request;
    }

    @Override
    public ContentBean<LoginBean> extractContent(JSONObject jsonObjectResponse) {
        ContentBean<LoginBean> contentBean = JSON.parseObject(jsonObjectResponse.toJSONString(), new TypeReference<ContentBean<LoginBean>>() {
        });
        return contentBean;
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "user/loginByPhone";
    }

    @Override
    public String getToken() {
        // Nothing in this class calls getToken; it only satisfies the interface and returns null.
        return null;
    }
}
