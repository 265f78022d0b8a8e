/*
 * Calls play/start for the current user. It sends a POST with no body and only the token header,
 * and parses the reply as a ContentBean holding a PlayStartBean. Its structure matches
 * LookWalletRequest except for the URL and the bean type.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.PlayStartBean;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

public class PlayStartRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public ContentBean<PlayStartBean> extractContent(JSONObject result) {
        // TypeReference keeps PlayStartBean as the generic argument, so fastjson builds that type
        // for the nested content.
        ContentBean<PlayStartBean> contentBean = JSON.parseObject(result.toJSONString(), new TypeReference<ContentBean<PlayStartBean>>() {
        });
        return contentBean;
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        // values is not read, so nothing but the token tells the server who is calling.
        Request<String> stringRequest = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        stringRequest.setHeader("Authorization", getToken());
        return stringRequest;
    }

    @Override
    public String getToken() {
        return getMyToken();
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "play/start";
    }
}
