/*
 * Sends JSON POST requests through one shared OkHttpClient, which is built once with a 100 MB
 * response cache under the app cache directory and a 20-second read timeout. Every public overload
 * only fills in defaults for the ten-argument post. That method serializes the body with fastjson,
 * adds an Authorization header when a stored token exists, and then either blocks on the call or
 * enqueues it. requestSuccess reads the reply as CaseRes and reshapes its data into an object, a
 * List or a PageInfo of the requested class. It then hands the result to whichever success
 * callback was given, or returns it in sync mode. Server-side failures go to the IError callback
 * or to a toast, and network failures go to error().
 */
package galmeren.com.haiLive.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import galmeren.com.haiLive.base.App;
import galmeren.com.haiLive.bean.CaseRes;
import galmeren.com.haiLive.bean.PageInfo;
import galmeren.com.haiLive.sp.AppConfig;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {

    /**
     * Held by the single instance, so every static post reaches it through getInstance() and all
     * requests share this client's cache and timeout.
     */
    private OkHttpClient okHttpClient;
    private static final String tag = OkHttpUtil.class.getName();

    /**
     * Private so that only SingletonHolder creates it. It reads App.getApp().getCacheDir(), so the
     * App instance must exist before the first request.
     */
    private OkHttpUtil() {
        File sdcache = new File(App.getApp().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes is the upper bound of the disk cache.
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(sdcache, cacheSize);
        okHttpClient = new OkHttpClient.Builder().readTimeout(20L, TimeUnit.SECONDS)
                .cache(cache).build();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance() call, exactly once,
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final OkHttpUtil INSTANCE = new OkHttpUtil();
    }

    public static OkHttpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Receives data already converted to cls, or a String when the server's data is a scalar.
     */
    public interface ISuccess<T> {
        void run(T data);
    }

    /**
     * Receives a PageInfo whose list elements have been converted to cls.
     */
    public interface ISuccessPageInfo<T> {
        void run(PageInfo<T> data);
    }

    public interface ISuccessList<T> {
        void run(List<T> data);
    }

    /**
     * Receives the parsed CaseRes when the server reports failure. Network failures never reach
     * it.
     */
    public interface IError<T> {
        void run(T data);
    }

    /**
     * Separate from okhttp3.MediaType and only carries the content-type text; toString returns it
     * so it can be passed to okhttp3.MediaType.parse.
     */
    enum MediaType {
        json("application/json; charset=utf-8");
        private String mark;

        MediaType(String mark) {
            this.mark = mark;
        }

        @Override
        public String toString() {
            return mark;
        }
    }

    /**
     * Each convenience overload passes at most one success callback and never sets sync. Without a
     * cls, requestSuccess falls back to Object.class, so data stays as fastjson's generic objects.
     */
    public static <T> void post(String url, ISuccess<T> success) {
        post(url, null, null, success, null, null, null, null, false, false);
    }

    public static <T> void post(String url, Class<T> cls, ISuccess<T> success) {
        post(url, null, null, success, null, null, null, cls, false, false);
    }

    public static <T> void post(String url, Class<T> cls, ISuccessList<T> success) {
        post(url, null, null, null, success, null, null, cls, false, false);
    }

    public static <T> void post(String url, Class<T> cls, ISuccessPageInfo<T> success) {
        post(url, null, null, null, null, success, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Class<T> cls, ISuccessList<T> success) {
        post(url, data, null, null, success, null, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, Class<T> cls, ISuccessList<T> success) {
        post(url, data, context, null, success, null, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Class<T> cls, ISuccess<T> success) {
        post(url, data, null, success, null, null, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Class<T> cls, ISuccessPageInfo<T> success) {
        post(url, data, null, null, null, success, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, Class<T> cls, ISuccessPageInfo<T> success) {
        post(url, data, context, null, null, success, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, boolean showDialog, Class<T> cls, ISuccessPageInfo<T> success) {
        post(url, data, context, null, null, success, null, cls, false, showDialog);
    }

    public static <T> void post(String url, Object data, ISuccess<T> success) {
        post(url, data, null, success, null, null, null, null, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, boolean showDialog, Class<T> cls, ISuccess<T> success) {
        post(url, data, context, success, null, null, null, cls, false, showDialog);
    }

    public static <T> void post(String url, Object data, Activity context, boolean showDialog, Class<T> cls, ISuccess<T> success, IError error) {
        post(url, data, context, success, null, null, error, cls, false, showDialog);
    }

    public static <T> void post(String url, Object data, Activity context, Class<T> cls, ISuccess<T> success, IError error) {
        post(url, data, context, success, null, null, error, cls, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, boolean showDialog, ISuccess<T> success) {
        post(url, data, context, success, null, null, null, null, false, showDialog);
    }

    public static <T> void post(String url, Object data, Activity context, ISuccess<T> success) {
        post(url, data, context, success, null, null, null, null, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, ISuccess<T> success, IError<T> error) {
        post(url, data, context, success, null, null, error, null, false, false);
    }

    public static <T> void post(String url, Object data, Activity context, Class<T> cls, ISuccess<T> success) {
        post(url, data, context, success, null, null, null, cls, false, false);
    }

    public static <T> void post(String url, Object data, Class<T> cls, ISuccess<T> success, IError error) {
        post(url, data, null, success, null, null, error, cls, false, false);
    }

    public static <T> void post(String url, Class<T> cls, ISuccess<T> success, IError error) {
        post(url, null, null, success, null, null, error, cls, false, false);
    }

    /**
     * Blocks the calling thread on execute(), so it cannot run on Android's main thread, which
     * rejects network calls.
     */
    public static <T> T postSync(String url, Object data, Class<T> cls) {
        return post(url, data, null, null, null, null, null, cls, true, false);
    }

    /**
     * Passes no callbacks and no context, so on success the result is only logged, and on failure
     * nothing is shown.
     */
    public static void post(String url, Object data) {
        post(url, data, null, null, null, null, null, null, false, false);
    }

    public static <T> T post(String url, Object data, Activity context, ISuccess<T> success, ISuccessList<T> successList, ISuccessPageInfo<T> pageInfo, IError error, Class<T> cls, boolean sync, boolean showDialog) {
        // The wait dialog appears only when both an Activity and showDialog are given. Its handle
        // is kept for this call only.
        final TipDialog dialog = context != null ? dialogStart(context, showDialog) : null;
        // A null body becomes new Object(), which fastjson writes as "{}", so the server always
        // receives a JSON object.
        if (data == null) data = new Object();
        String json = JSON.toJSONString(data);
        Log.i(tag, "请求url [ " + url + " ]");
        Log.i(tag, "请求参数 [ " + json + " ]");
        Request request;
        // With the default empty token, no Authorization header is added. Otherwise the stored
        // token is sent exactly as stored.
        if (!TextUtils.isEmpty(getMyToken())) {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Authorization", getMyToken())
                    .post(RequestBody.create(okhttp3.MediaType.parse(MediaType.json.toString()), json))
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(okhttp3.MediaType.parse(MediaType.json.toString()), json))
                    .build();
        }
        Object object = null;
        Response reponse = null;
        // Sync path: if execute() throws, reponse stays null, error() reports it, and
        // requestSuccess then fails on the null response inside the catch below, so null is
        // returned.
        if (sync) {
            try {
                reponse = OkHttpUtil.getInstance().okHttpClient.newCall(request).execute();
            } catch (IOException e) {
                error(context, error, e);
            }
            // The dialog is closed before parsing, so it closes even when parsing throws.
            dialogStop(dialog);
            try {
                object = requestSuccess(reponse, error, context, success, successList, pageInfo, cls, sync);
            } catch (Exception e) {
                Log.e(tag, "请求异常！" + e);
                Log.e(tag, "异常接口url = " + url);
            }
            return (T) object;
        } else {
            // OkHttp runs these callbacks on a background thread, so success callbacks that touch
            // views must move to the main thread themselves.
            OkHttpUtil.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dialogStop(dialog);
                    // The IError callback is not invoked here; error() only logs and toasts.
                    error(context, error, e);
                }

                @Override
                public void onResponse(Call call, Response response) {

                    dialogStop(dialog);
                    try {
                        // Exceptions from parsing, and from the caller's own callback, are caught
                        // and logged with the url, so they never propagate.
                        requestSuccess(response, error, context, success, successList, pageInfo, cls, sync);
                    } catch (Exception e) {
                        Log.e(tag, "请求异常！" + e);
                        Log.e(tag, "异常接口url = " + url);
                    }
                }
            });
            // Async mode always returns null; results arrive only through the callbacks.
            return null;
        }
    }

    public static String getMyToken() {
        // Returns "" when no token is stored under "token".
        return AppConfig.getInstance().getString("token", "");
    }

    private static void dialogStop(TipDialog dialog) {
        if (dialog == null) return;
        // Only the null check uses the handle; closing goes through the static
        // TipDialog.dismiss(), not the instance.
        TipDialog.dismiss();
    }

    private static <T> Object requestSuccess(Response reponse, IError error, Context context, ISuccess<T> success, ISuccessList<T> successList, ISuccessPageInfo<T> pageInfo, Class<T> cls, boolean sync) throws IOException {
        if (cls == null) cls = (Class<T>)Object.class;
        // The body is read once as a string, since an OkHttp body can be consumed only once. It
        // goes through fastjson and back to text before being mapped onto CaseRes.
        CaseRes res = JsonUtils.toObj(JSON.parseObject(reponse.body().string()).toJSONString(), CaseRes.class);

        Object data = res.getData();
        // Data is serialized again so its shape can be tested: object, array or scalar.
        String json = JSON.toJSONString(res.getData());
        // An object becomes cls. When a page callback is given, it becomes a PageInfo instead, and
        // its list is converted element by element to cls.
        if (JSON.isValidObject(json)) {
            if (pageInfo == null) {
                data = JsonUtils.toObj(json, cls);
            } else {
                data = JsonUtils.toObj(json, PageInfo.class);
                ((PageInfo) data).setList(JsonUtils.toList(JSON.toJSONString(((PageInfo) data).getList()), cls));
            }
        }
        // Array data becomes a List of cls whichever callback was given.
        if (JSON.isValidArray(json)) {
            data = JsonUtils.toList(json, cls);
        }
        // The test looks for the characters anywhere. So 5 becomes "5", null data becomes "null",
        // but a string value containing a brace keeps its original type.
        if (!json.contains("{") && !json.contains("[")) data = String.valueOf(data);
        // On failure with an IError, the whole CaseRes is passed to it. Otherwise a toast shows
        // eMsg only when a context exists and the message is not blank.
        if (!res.isSuccess()) {
            if (error != null) {
                error.run(res);
                if (sync) return null;
            } else {
                if (context != null && !StringUtils.isBlank(res.getEMsg())) {
                    Looper looper = context.getMainLooper();
                    // Posted to the context's main looper, because in async mode this code runs on
                    // OkHttp's thread and a Toast needs a Looper thread.
                    new android.os.Handler(looper).post(() -> {
                        Toast.makeText(context.getApplicationContext(), res.getEMsg(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        } else {
            Log.i(tag, "请求结果  " + json + " ");
            // The callbacks are checked as list, then single, then page. In sync mode the first
            // non-null one makes the method return data without running any callback. With no
            // callbacks at all, null is returned.
            if (successList != null) {
                if (sync) return data;
                successList.run((List<T>) data);
            }

            if (success != null) {
                if (sync) return data;
                success.run((T) data);
            }

            if (pageInfo != null) {
                if (sync) return data;
                pageInfo.run((PageInfo<T>) data);
            }
        }
        return null;
    }


    private static TipDialog dialogStart(Activity context, boolean showDialog) {
        if (!showDialog) return null;
        if (context == null) return null;
        // The cast makes any Activity that is not an AppCompatActivity throw ClassCastException,
        // before the request is even built.
        TipDialog dialog = WaitDialog.show((AppCompatActivity) context, "加载中...");
        // Cancelable lets the user close the wait dialog; nothing here cancels the request when
        // that happens.
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Handles transport failures only. It logs when no IError is given and shows a fixed timeout
     * toast whenever a context is present, whatever the exception was.
     */
    private static void error(Context context, IError error, Exception e) {
        if (e == null) return;
        if (error == null) {
            try {
                // getLocalizedMessage can be null; any exception raised while logging is
                // swallowed.
                Log.e(tag, e.getLocalizedMessage());
            } catch (Exception exception) {
            }
        }
        if (context != null) {
            Looper looper = context.getMainLooper();
            new android.os.Handler(looper).post(() -> {
                Toast.makeText(context.getApplicationContext(), "连接超时！", Toast.LENGTH_SHORT).show();
            });
        }
    }

}
