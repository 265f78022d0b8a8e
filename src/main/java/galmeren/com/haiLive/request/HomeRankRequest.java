/*
 * Requests a ranking list. The caller supplies two ints, "rankingType" and "dateType". They are
 * packed into a HomeRankListBizz, serialised to JSON and POSTed with the token header to
 * userRanking/list. extractContent maps the whole reply straight onto a RankListBean instead of
 * going through the ContentBean wrapper that neighbouring requests use.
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

import galmeren.com.haiLive.bean.RankListBean;
import galmeren.com.haiLive.bizz.HomeRankListBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

public class HomeRankRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public RankListBean extractContent(JSONObject result) {
        // The entire top-level reply object is parsed, so RankListBean's fields must match the
        // reply's outermost keys.
        RankListBean rankListBean = JSON.parseObject(result.toString(), new TypeReference<RankListBean>() {
        });
        return rankListBean;
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        // Casting an Object to int unboxes an Integer. A missing key throws NullPointerException,
        // and a value of another type, such as a Long or a String, throws ClassCastException.
        int rankingType = (int) values.get("rankingType");
        int dateType = (int) values.get("dateType");
        HomeRankListBizz homeRankListBizz = new HomeRankListBizz();
        homeRankListBizz.setDateType(dateType);
        homeRankListBizz.setRankingType(rankingType);
        String bizz2JsonStr = PackingBizz.getInstance().bizz2JsonStr(homeRankListBizz);
        Logger.d("请求榜单上行参数->%s", bizz2JsonStr);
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
        return BASESERVICE + "userRanking/list";
    }
}
