/*
 * Uploads a local image file to file/imgUpload. The caller's "localIcon" path is wrapped in a
 * FileBinary, added as the form field "file", and sent with the token header. The reply is parsed
 * into a ContentBean holding an UploadImgBean.
 */
package galmeren.com.haiLive.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.util.Map;

import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.UploadImgBean;
import galmeren.com.haiLive.nohttp.ZhenGuoDefaultOpt;
import galmeren.com.haiLive.nohttp.ZhenGuoRequest;

public class UploadImgRequest extends ZhenGuoDefaultOpt implements ZhenGuoRequest {
    @Override
    public ContentBean<UploadImgBean> extractContent(JSONObject result) {
        // TypeReference keeps UploadImgBean as the generic argument, so the nested upload result
        // is built as that type.
        ContentBean<UploadImgBean> contentBean = JSON.parseObject(result.toJSONString(), new TypeReference<ContentBean<UploadImgBean>>() {
        });
        return contentBean;
    }

    @Override
    public Request<String> zhenGuoRequest(Map<String, Object> values) {
        String localIcon = (String) values.get("localIcon");
        // "localIcon" must be a file path; a missing key gives null, and new File(null) throws
        // NullPointerException.
        File file = new File(localIcon);
        FileBinary fileBinary = new FileBinary(file);

        // Logs the FileBinary object's string form, not the bytes of the file.
        Logger.d("10047 上传图片上行参数->%s",fileBinary);

        Request<String> stringRequest = NoHttp.createStringRequest(getRequestUrl(), RequestMethod.POST);
        // The file goes under the field name "file". No JSON body is set, so besides the header
        // the file is the only payload.
        stringRequest.add("file",fileBinary);
        stringRequest.setHeader("Authorization",getToken());
        return stringRequest;
    }

    @Override
    public String getToken() {
        return getMyToken();
    }

    @Override
    public String getRequestUrl() {
        return BASESERVICE + "file/imgUpload";
    }
}
