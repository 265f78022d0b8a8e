/*
 * Keeps one shared NoHttp request queue, created lazily under a class lock, and a separately
 * created download queue. Requests added with a BaseActivity are handled by HttpResponseListener,
 * which can show a wait dialog; those added with a plain Context go to
 * HttpResponseListerForService, which reacts to server error codes. The cancel and stop methods
 * act on that one shared request queue, so they reach every caller's requests.
 */
package galmeren.com.haiLive.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import galmeren.com.haiLive.base.BaseActivity;

/**
 * [Description]
 * 网络请求处理
 */
public class CallServer {
    private static CallServer callServer;
    private RequestQueue requestQueue;
    private static DownloadQueue downloadQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    public static synchronized CallServer getRequestInstance() {
        if (callServer == null)
            callServer = new CallServer();
        return callServer;
    }

    public static DownloadQueue getDownloadInstance() {
        if (downloadQueue == null)
            downloadQueue = NoHttp.newDownloadQueue();
        return downloadQueue;
    }

    public <T> void add(BaseActivity activity, int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        requestQueue.add(what, request, new HttpResponseListener<T>(activity, request, callback, canCancel, isLoading));
    }

    public <T> void add(Context context, int what, Request<T> request, HttpListener<T> callback) {
        // The flags true and false are passed, but the service listener's constructor stores
        // neither, so they change nothing.
        requestQueue.add(what, request, new HttpResponseListerForService<T>(context, request, callback, true, false));
    }

    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    public void stopAll() {
        requestQueue.stop();
    }
}
