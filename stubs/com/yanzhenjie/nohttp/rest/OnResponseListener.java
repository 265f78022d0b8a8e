/*
 * Stand-in for NoHttp's OnResponseListener (not served here). Called on the main thread: onStart,
 * then onSucceed for any HTTP reply (whatever its status code) or onFailed when no reply came,
 * then onFinish.
 */
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
