/*
 * Builds an authorized POST to family/getInviteCode whose JSON body holds only a family id. The id
 * is read from AppConfig under "familyId", so the request depends on that value having been stored
 * earlier. parMap is ignored. extractContent returns null, so the reply is not parsed here.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.GetInviteCodeBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

public class GetInviteCodeRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        GetInviteCodeBizz bizz =new GetInviteCodeBizz();
        // The id is a String read from local storage rather than from the caller's map, and it is
        // not converted to a number.
        bizz.setId( AppConfig.getInstance().getString("familyId",""));
        String parjson = PackingBizz.getInstance().bizz2JsonStr(bizz);
        Logger.d("10032 获取家族邀请码上行参数 ->%s", parjson);
        // The URL comes from getRequestUrl and the header from getToken, as in the other requests
        // in this package.
        Request<String> request = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        request.setHeader("Authorization",getToken());
        request.setDefineRequestBodyForJson(parjson);

        return request;
    }

    @Override
    public String getToken() {
        return getMyToken();
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "family/getInviteCode";
    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        return null;
    }
}
