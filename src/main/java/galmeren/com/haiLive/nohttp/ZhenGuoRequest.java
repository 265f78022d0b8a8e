/*
 * Request builders supply a token and URL and build a String request from parameters.
 */
package galmeren.com.haiLive.nohttp;

import com.yanzhenjie.nohttp.rest.Request;

import java.util.Map;

/**
 * 抽象一些通用方法
 */
public interface ZhenGuoRequest {

    public String getToken();

    public String getRequestUrl();

    public Request<String> zhenGuoRequest(Map<String, Object> params);

}
