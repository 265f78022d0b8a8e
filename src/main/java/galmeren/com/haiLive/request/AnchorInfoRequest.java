/*
 * Fetches an anchor's profile data. zhenGuoRequest posts the stored user id and the requested
 * anchorId to user/anchorData as a JSON body with the Authorization header. extractContent turns a
 * response data object into a ContentBean<MyInfoBean>. Request building and response parsing are
 * separate calls, and in this set only this class and GetBannerRequest return a typed result from
 * extractContent.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.bizz.AnchorInfoBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

import org.apache.commons.lang3.math.NumberUtils;

public class AnchorInfoRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {

    @Override
    public ContentBean<MyInfoBean> extractContent(JSONObject dataObject) {

        // The data object is written back to a JSON string and re-parsed so fastjson can bind the
        // nested generic type. The anonymous TypeReference subclass keeps MyInfoBean as the type
        // argument, which a plain Class argument would lose to erasure.
        ContentBean<MyInfoBean> result = JSON.parseObject(dataObject.toJSONString(), new TypeReference<ContentBean<MyInfoBean>>() {
        });

        return result;

    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        // A missing anchorId becomes "null" and then 0, so the server receives 0 rather than the
        // client throwing.
        long anchorId = NumberUtils.toLong(String.valueOf(parMap.get("anchorId")));


        AnchorInfoBizz anchorInfoBizz = new AnchorInfoBizz();
        // id is the requester's own stored user id, with 0L as fallback; anchorId is the profile
        // being asked for.
        anchorInfoBizz.setId(AppConfig.getInstance().getLong("userId",0L));
        anchorInfoBizz.setAnchorId(anchorId);
        String parjson = PackingBizz.getInstance().bizz2JsonStr(anchorInfoBizz);
        Logger.d("10011获取主播个人信息接口上行参数->%s", parjson);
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
        return BASESERVICE + "user/anchorData";
    }

}
