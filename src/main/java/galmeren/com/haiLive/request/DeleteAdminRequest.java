/*
 * Builds an authorized POST to room/deleteAdmin with the same shape as AddAdminRequest.
 * zhenGuoRequest reads "id" and "adminId" from the map into a DeleteAdminBizz and serializes it
 * through PackingBizz as the JSON body. It attaches the Authorization header from getToken and
 * returns the unsent request. extractContent returns null.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

import galmeren.com.haiLive.bizz.DeleteAdminBizz;
import galmeren.com.haiLive.bizz.PackingBizz;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

import org.apache.commons.lang3.math.NumberUtils;

public class DeleteAdminRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> parMap) {

        // Both ids go through String.valueOf and toLong, so 7, 7L and "7" all become 7 and an
        // absent key becomes 0.
        long id =NumberUtils.toLong(String.valueOf(parMap.get("id")));
        long adminId=NumberUtils.toLong(String.valueOf(parMap.get("adminId")));

        DeleteAdminBizz bizz= new DeleteAdminBizz();
        bizz.setId(id);
        bizz.setAdminId(adminId);

        String parjson = PackingBizz.getInstance().bizz2JsonStr(bizz);
        Logger.d("10023 删除管理员上行参数->%s", parjson);

        // The body is set after the header on the same request object; both are only attached
        // here, and sending is left to the caller.
        Request<String> request = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        request.setHeader("Authorization",getToken());
        request.setDefineRequestBodyForJson(parjson);
        return request;

    }

    @Override
    public String getToken() {
        return getMyToken();
    }

    @Override
    public String getRequestUrl () {
        return BASESERVICE + "room/deleteAdmin";
    }

    @Override
    public Object extractContent(JSONObject dataObject) {
        return null;
    }
}
