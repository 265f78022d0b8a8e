/*
 * Builds an authorized POST to contact/followDelete that mirrors AddAttRequest except for the
 * path. zhenGuoRequest pairs the "userId" stored in AppConfig with the "anchorId" from the map in
 * an AttStatusBizz. PackingBizz serializes that object into the JSON body, and getToken supplies
 * the Authorization header. extractContent returns null.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.AttStatusBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

import org.apache.commons.lang3.math.NumberUtils;

public class DeleteAttReqest  extends ZhenGuoDefaultOpt implements ZhenGuoRequest {

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        // Lenient parsing: a missing or malformed anchorId becomes 0 instead of raising an
        // exception.
        long anchorId = NumberUtils.toLong(String.valueOf(parMap.get("anchorId")));




        AttStatusBizz bizz= new AttStatusBizz();

        // The sender id is read locally with 0L as fallback, so callers only pass the target.
        bizz.setUserId(AppConfig.getInstance().getLong("userId",0l));
        bizz.setTargetId(anchorId);

        String parjson = PackingBizz.getInstance().bizz2JsonStr(bizz);
        Logger.d("10013->上行参数-》%s", parjson);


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
        return BASESERVICE + "contact/followDelete";
    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        return null;
    }
}
