/*
 * Part of the NoHttp stand-in (not a NoHttp class; NoHttp is not served here): the OkHttp client
 * both queues share, the worker threads, delivery on the main thread, and the mapping of
 * transport failures to NoHttp's error types.
 */
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public final class Transport {
    /** NoHttp's default timeouts: 10 s to connect and 10 s between reads. */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    private static final AtomicInteger THREADS = new AtomicInteger();

    private Transport() {
    }

    public static ExecutorService newExecutor(int threads) {
        return Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-" + THREADS.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static Exception map(Exception e) {
        String message = e.getMessage();
        if (e instanceof UnknownHostException)
            return new UnKnownHostError(message, e);
        if (e instanceof InterruptedIOException)
            return new TimeoutError(message, e);
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException)
            return new URLError(message, e);
        if (e instanceof SocketException)
            return new NetworkError(message, e);
        return e;
    }
}
