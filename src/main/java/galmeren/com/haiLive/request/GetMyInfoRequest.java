/*
 * Fetches the signed-in user's profile and stores it on the device. zhenGuoRequest builds a POST
 * to user/getInfo that has no body and carries only the token header. extractContent turns the
 * JSON reply into a ContentBean wrapping a MyInfoBean. localSaveData copies that bean's fields
 * into the AppConfig singleton under fixed string keys. Other requests in this package read
 * "userId" back from that same store, so until localSaveData has run, those requests fall back to
 * their default ids.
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
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;
import galmeren.com.haiLive.sp.AppConfig;

public class GetMyInfoRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public ContentBean<MyInfoBean> extractContent(JSONObject result) {
        // The fastjson object is serialised back to text and parsed again through an anonymous
        // TypeReference subclass, which keeps the generic argument at runtime so the nested
        // payload becomes a MyInfoBean rather than a plain map.
        ContentBean<MyInfoBean> contentBean = JSON.parseObject(result.toJSONString(), new TypeReference<ContentBean<MyInfoBean>>() {
        });
        return contentBean;
    }

    /**
     * Each key string here is the name that readers of AppConfig look up, so renaming one here
     * means readers no longer find the value. A null myInfoBean throws NullPointerException at the
     * first getter call.
     */
    public void localSaveData(MyInfoBean myInfoBean){
        AppConfig.getInstance().putInt("verifly",myInfoBean.getIdVerifled());
        AppConfig.getInstance().putLong("userId",myInfoBean.getId());
        AppConfig.getInstance().putString("phone",myInfoBean.getPhone());
        AppConfig.getInstance().putString("icon",myInfoBean.getAvatar());
        AppConfig.getInstance().putInt("sex",myInfoBean.getGender());
        AppConfig.getInstance().putString("birthDay",myInfoBean.getBirthday());
        AppConfig.getInstance().putString("nickName",myInfoBean.getNickName());
        AppConfig.getInstance().putString("sign",myInfoBean.getPersonality());
        AppConfig.getInstance().putString("familyId",myInfoBean.getFamilyId());
        AppConfig.getInstance().putLong("idNumber",myInfoBean.getIdNumber());
        AppConfig.getInstance().putLong("liveRoomId",myInfoBean.getRoomId());
        AppConfig.getInstance().putInt("followNumber",myInfoBean.getFollowNumber());
        AppConfig.getInstance().putInt("level",myInfoBean.getUserLevel());
        AppConfig.getInstance().putInt("fansNumber",myInfoBean.getFansNumber());
        AppConfig.getInstance().putInt("verifly",myInfoBean.getIdVerifled());
        AppConfig.getInstance().putString("userName",myInfoBean.getUserName());
        AppConfig.getInstance().putBoolean("isFree",myInfoBean.isFree());
        AppConfig.getInstance().putInt("camgirlType",myInfoBean.getCamgirlType());
        AppConfig.getInstance().putInt("vipLevel",myInfoBean.getVipLevel());
        AppConfig.getInstance().putString("familyName",myInfoBean.getFamilyName());
        AppConfig.getInstance().putBoolean("isLeader",myInfoBean.isLeader());
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        // Nothing from values is added, so the server can only tell whose profile to return from
        // the Authorization header.
        Request<String> stringRequest = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        //登录的唯一标示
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
        return BASESERVICE + "user/getInfo";
    }
}
