/*
 * Fetches the current user's wallet. It sends a POST with no body to wallet/getWallet, identifying
 * the user only through the token header, and extractContent parses the reply into a ContentBean
 * holding a WalletBean.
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
import galmeren.com.haiLive.bean.WalletBean;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

public class LookWalletRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public ContentBean<WalletBean> extractContent(JSONObject result) {
        // TypeReference keeps WalletBean as the generic argument at runtime, so the nested content
        // is built as that type.
        ContentBean<WalletBean> contentBean = JSON.parseObject(result.toJSONString(), new TypeReference<ContentBean<WalletBean>>() {
        });
        return contentBean;
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        // values is ignored; the Authorization header is the only thing sent besides the URL.
        Request<String> stringRequest = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        String token = getToken();
        stringRequest.setHeader("Authorization", token);
        return stringRequest;
    }

    @Override
    public String getToken() {
        return getMyToken();
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "wallet/getWallet";
    }
}
