/*
 * Builds an authorized POST to blacklist/add from a type, a blackId and a family id taken from the
 * map, plus the current user's id from AppConfig. zhenGuoRequest fills a BlackListBizz with these
 * four values and serializes it through PackingBizz into the JSON body. It sets the Authorization
 * header from getToken before returning. extractContent returns null.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.BlackListBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

import org.apache.commons.lang3.math.NumberUtils;

public class AddBlackListRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        // The cast unboxes through Integer, so "type" must be present and hold an Integer. A null
        // throws NullPointerException and a Long throws ClassCastException.
        int type= (int) parMap.get("type");

        // Unlike type, blackId tolerates any boxed number or numeric string; a missing value
        // becomes 0.
        long blackId = NumberUtils.toLong(String.valueOf(parMap.get("blackId")));

        // The String cast lets null through into the bizz as the family id, but any non-String
        // value throws ClassCastException.
        String fid = (String) parMap.get("");


        BlackListBizz blackListBizz = new BlackListBizz();
        blackListBizz.setType(type);
        // The user id is read from local storage with 0L as fallback rather than supplied by the
        // caller.
        blackListBizz.setUserId(AppConfig.getInstance().getLong("userId",0L));
        blackListBizz.setBlackId(blackId);
        blackListBizz.setFamilyId(fid);
        String parjson = PackingBizz.getInstance().bizz2JsonStr(blackListBizz);
        Logger.d("10016 加入黑名单上行参数->%s", parjson);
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

        return BASESERVICE + "blacklist/add";

    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        return null;
    }
}
