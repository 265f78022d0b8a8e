/*
 * Submits real-name identity verification. It reads "idName", "phone" and "idCard" from values and
 * pairs them with the stored user id in a VerifiedBizz. That is packed to JSON and POSTed with the
 * token header to user/idCardVerified, and no reply content is extracted.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.bizz.VerifiedBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

public class IdCardVerifiedRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        // The local names differ from the map keys: "idName" ends up in setIdName and "idCard" in
        // setIdCard. A missing key leaves that field null instead of failing here.
        String userName = (String) values.get("idName");
        String phoneNumber = (String) values.get("phone");
        String code = (String) values.get("idCard");

        VerifiedBizz verifiedBizz = new VerifiedBizz();
        // The default here is -1 rather than the 0 used by the other requests, so with no stored
        // id the server receives -1.
        verifiedBizz.setId(AppConfig.getInstance().getLong("userId",-1L));
        verifiedBizz.setIdCard(code);
        verifiedBizz.setIdName(userName);
        verifiedBizz.setPhone(phoneNumber);

        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(verifiedBizz);
        Logger.d("10004 实名认证上行参数->%s", bizz2JsonStr);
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
        return BASESERVICE + "user/idCardVerified";
    }

    @Override
    public Object extractContent(JSONObject result) {
        // Returns null; the verification reply is not turned into an object.
        return null;
    }
}
