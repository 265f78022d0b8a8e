/*
 * Builds an authorized POST to user/bindPhone carrying a phone number, an sCode and the stored
 * user id. zhenGuoRequest reads "phone" and "sCode" from the map and packs them with the AppConfig
 * user id into a BindPhoneBizz. PackingBizz serializes that object as the JSON body, and getToken
 * supplies the Authorization header. extractContent returns null.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.BindPhoneBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

public class BindPhoneRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {



    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        // Both values are cast straight to String. A missing key leaves null in the bizz, and a
        // numeric phone such as a Long throws ClassCastException.
        String phone=(String)parMap.get("phone");
        String sCode=(String) parMap.get("sCode");

        BindPhoneBizz bindPhoneBizz = new BindPhoneBizz();
           bindPhoneBizz.setPhone(phone);
       // The id is taken from AppConfig under "userId" with 0L as fallback, not from parMap.
       bindPhoneBizz.setId(AppConfig.getInstance().getLong("userId",0L));
       bindPhoneBizz.setsCode(sCode);
       String parjson = PackingBizz.getInstance().bizz2JsonStr( bindPhoneBizz);
        Logger.d("10029绑定手机号上行参数->%s", parjson);
        Request<String> request = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        request.setHeader("Authorization", getToken());
        request.setDefineRequestBodyForJson(parjson);
        return request;

    }

    @Override
    public String getToken() {

        return getMyToken();


    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "user/bindPhone";
    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        return null;
    }
}
