/*
 * Builds an authorized POST to blacklist/deletebBy in which every field comes from parMap:
 * blackId, fmId, userId and type. It parallels AddBlackOrJyListRequest except for the bizz class
 * and the path. PackingBizz serializes a DeleteBlackOrJyListBizz into the JSON body, and getToken
 * supplies the Authorization header. extractContent returns null.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.DeleteBlackOrJyListBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

import org.apache.commons.lang3.math.NumberUtils;

public class DeleteBlackOrJyListRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {
        // A missing blackId becomes "null" via String.valueOf and then 0 via toLong.
        long blackId = NumberUtils.toLong(String.valueOf(parMap.get("blackId")));
        // fmId and userId must be Strings or absent; numeric ids such as a Long throw
        // ClassCastException at these casts.
        String fmId = (String) parMap.get("fmId");
        String userId = (String) parMap.get("userId");
        // type must be present and hold an Integer, or unboxing throws.
        int type = (int) parMap.get("type");
        DeleteBlackOrJyListBizz bizz = new DeleteBlackOrJyListBizz();
        bizz.setBlackId(blackId);
        bizz.setFamilyId(fmId);
        bizz.setType(type);
        bizz.setUserId(userId);

        String parjson = PackingBizz.getInstance().bizz2JsonStr(bizz);
        Logger.d("解除黑名单或者禁言上行参数 >%s", parjson);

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
        return BASESERVICE + "blacklist/deletebBy";
    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        return null;
    }
}
