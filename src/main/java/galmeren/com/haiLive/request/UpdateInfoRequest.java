/*
 * Sends edited profile fields to the server. Five string entries from values, plus the stored user
 * id, fill an UpdateInfoBizz that is packed to JSON and POSTed with the token header to
 * user/updateUser. The reply is not parsed, and this class writes nothing back to AppConfig, so
 * the locally stored profile keeps its old values.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.bizz.UpdateInfoBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

public class UpdateInfoRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        String icon = (String) values.get("icon");
        String name = (String) values.get("name");
        // "sex" is cast to String; passing an Integer here throws ClassCastException.
        String sex = (String) values.get("sex");
        String birthDay = (String) values.get("birthDay");
        String sign = (String) values.get("sign");

        UpdateInfoBizz updateInfoBizz = new UpdateInfoBizz();
        // The id is sent as text: a stored 42 becomes "42", and a missing id becomes "0".
        updateInfoBizz.setId(String.valueOf(AppConfig.getInstance().getLong("userId", 0L)));
        updateInfoBizz.setAvatar(icon);
        updateInfoBizz.setNickName(name);
        updateInfoBizz.setGender(sex);
        updateInfoBizz.setBirthday(birthDay);
        updateInfoBizz.setPersonality(sign);

        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(updateInfoBizz);
        Logger.d("更新个人信息接口上行参数->%s", bizz2JsonStr);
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
        return BASESERVICE + "user/updateUser";
    }

    @Override
    public Object extractContent(JSONObject result) {
        return null;
    }
}
