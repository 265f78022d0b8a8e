/*
 * Builds an authorized POST to blacklist/add in which the caller supplies every field through
 * parMap: blackId, fmId, userId and type. Unlike AddBlackListRequest, the user id is not read from
 * AppConfig. The values go into an AddBlackOrJyListBizz, which PackingBizz serializes as the JSON
 * body. extractContent returns null.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.AddBlackOrJyListBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

import org.apache.commons.lang3.math.NumberUtils;

public class AddBlackOrJyListRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {
        // blackId is converted leniently: a missing key or text such as "x" gives 0 instead of
        // failing.
        long blackId = NumberUtils.toLong(String.valueOf(parMap.get("blackId")));
        // fmId and userId are plain casts, so each must be a String or absent; a Long userId
        // throws ClassCastException, while null passes through into the bizz.
        String fmId = (String) parMap.get("fmId");
        String userId = (String) parMap.get("userId");
        // type has no default: a missing entry throws NullPointerException on unboxing, and a
        // non-Integer throws ClassCastException.
        int type = (int) parMap.get("type");
        AddBlackOrJyListBizz bizz = new AddBlackOrJyListBizz();
        bizz.setBlackId(blackId);
        bizz.setFamilyId(fmId);
        bizz.setType(type);
        bizz.setUserId(userId);

        String parjson = PackingBizz.getInstance().bizz2JsonStr(bizz);
        Logger.d("添加黑名单或者禁言上行参数-》%s", parjson);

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
