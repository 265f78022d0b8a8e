/*
 * Builds an authorized POST to the room/addAdmin endpoint that carries an id and an adminId.
 * zhenGuoRequest reads both from the caller's map, packs them into an AddAdminBizz, and serializes
 * that through PackingBizz into the JSON body. It then adds the token from getToken as the
 * Authorization header and returns the request without sending it. extractContent returns null, so
 * no response payload is parsed here.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.AddAdminBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

import org.apache.commons.lang3.math.NumberUtils;

public class AddAdminRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        // Going through String.valueOf accepts any boxed type. For example, 42, 42L and "42" all
        // give 42, while a missing key becomes "null" and toLong turns that into 0.
        long id =NumberUtils.toLong(String.valueOf(parMap.get("id")));
        long adminId=NumberUtils.toLong(String.valueOf(parMap.get("adminId")));

        AddAdminBizz bizz= new AddAdminBizz();
        bizz.setId(id);
        bizz.setAdminId(adminId);

        String parjson = PackingBizz.getInstance().bizz2JsonStr(bizz);
        Logger.d("10022 添加管理员上行参数->%s", parjson);

        // The target URL is BASESERVICE from ZhenGuoDefaultOpt joined with the path returned by
        // getRequestUrl.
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
        return BASESERVICE + "room/addAdmin";
    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        // This endpoint's reply is not turned into a typed object; callers receive null.
        return null;
    }
}
