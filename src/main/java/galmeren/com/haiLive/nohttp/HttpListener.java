/*
 * Receives each request's what id with its response, on success or on failure.
 */
package galmeren.com.haiLive.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * [网络请求回调接口]
 *
 */
public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
