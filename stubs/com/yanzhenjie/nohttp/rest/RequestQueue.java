/*
 * Stand-in for NoHttp's RequestQueue (not served here): runs requests on three worker threads
 * through OkHttp and answers each on the main thread (see OnResponseListener). Transport failures
 * arrive as NoHttp's error types (UnKnownHostError, TimeoutError, URLError, NetworkError).
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

public class RequestQueue {
    private final ExecutorService executor = Transport.newExecutor(3);
    private final Set<Request<?>> requests = Collections.synchronizedSet(new LinkedHashSet<Request<?>>());
    private volatile boolean stopped;

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        // After stop() this stub drops each new request for good, as it has no start(); NoHttp's
        // RequestQueue can be started again.
        if (stopped)
            return;
        requests.add(request);
        executor.execute(() -> execute(what, request, listener));
    }

    private <T> void execute(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (request.isCanceled()) {
            requests.remove(request);
            return;
        }
        Transport.onMain(() -> {
            if (!request.isCanceled())
                listener.onStart(what);
        });
        Response<T> response;
        try (okhttp3.Response reply = request.newCall(Transport.CLIENT).execute()) {
            ResponseBody body = reply.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            response = new Response<>(request.parse(bytes, reply.header("Content-Type")), new Headers(reply.code()), null);
        } catch (Exception e) {
            response = new Response<>(null, new Headers(0), Transport.map(e));
        }
        final Response<T> done = response;
        Transport.onMain(() -> {
            requests.remove(request);
            if (request.isCanceled())
                return;
            if (done.getException() == null)
                listener.onSucceed(what, done);
            else
                listener.onFailed(what, done);
            listener.onFinish(what);
        });
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : snapshot())
            if (sign != null && sign.equals(request.getCancelSign()))
                request.cancel();
    }

    public void cancelAll() {
        for (Request<?> request : snapshot())
            request.cancel();
    }

    /** Cancels what is queued or running and takes no more requests. */
    public void stop() {
        stopped = true;
        cancelAll();
        executor.shutdown();
    }

    private List<Request<?>> snapshot() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
