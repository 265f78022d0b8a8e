/*
 * Fetches banner data from banner/listByShow. zhenGuoRequest builds a POST that carries only the
 * Authorization header, with no body, and it ignores parMap. extractContent parses a response data
 * object into a BannerListBean.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bean.BannerListBean;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

public class GetBannerRequest extends ZhenGuoDefaultOpt implements  ZhenGuoRequest {
    @Override
    public BannerListBean extractContent(JSONObject dataObject) {

        // Re-parsing the data object's JSON text through a TypeReference binds it to
        // BannerListBean.
        BannerListBean result = JSON.parseObject(dataObject.toJSONString(), new TypeReference<BannerListBean>() {
        });

        return result;
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {



        // No request body is set, and nothing from parMap is used, so any map, even empty, gives
        // the same request.
        Request<String> request = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        request.setHeader("Authorization", getToken());
        return request;
    }

    @Override
    public String getToken() {

        return getMyToken();

    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "banner/listByShow";
    }


}
