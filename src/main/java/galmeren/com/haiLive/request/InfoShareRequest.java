/*
 * Requests invitation share data for the current user. Only the stored user id goes into
 * InfoShareBizz, and the values map is never read. The packed JSON is POSTed with the token header
 * to user/share, and extractContent parses the reply into a ContentBean holding a ShareLiveBean.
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
import galmeren.com.haiLive.bean.ShareLiveBean;
import galmeren.com.haiLive.bizz.InfoShareBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

public class InfoShareRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public ContentBean<ShareLiveBean> extractContent(JSONObject result) {
        // The anonymous TypeReference keeps ShareLiveBean as the generic argument at runtime, so
        // fastjson builds that type for the nested content instead of a map.
        ContentBean<ShareLiveBean> contentBean = JSON.parseObject(result.toJSONString(), new TypeReference<ContentBean<ShareLiveBean>>() {
        });
        return contentBean;
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {

        InfoShareBizz infoShareBizz = new InfoShareBizz();
        // With no stored "userId", the id sent is 0.
        infoShareBizz.setId(AppConfig.getInstance().getLong("userId", 0L));

        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(infoShareBizz);
        Logger.d("10072 邀请有礼上行参数->%s", bizz2JsonStr);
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
        return BASESERVICE + "user/share";
    }
}
