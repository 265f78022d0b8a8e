/*
 * Stand-in for NoHttp's Request (not served here): URL, method, headers and body of one request.
 * The body is the JSON text when one is set, else a multipart form of the added binaries, else
 * empty. cancel() stops it, in the queue or in flight; a cancelled request gets no callbacks.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public abstract class Request<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, Binary> binaries = new LinkedHashMap<>();
    private String jsonBody;
    private Object sign;
    private volatile boolean canceled;
    private volatile Call call;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    public void add(String key, Binary binary) {
        binaries.put(key, binary);
    }

    /** The sign that RequestQueue.cancelBySign matches. */
    public void setCancelSign(Object sign) {
        this.sign = sign;
    }

    public void cancel() {
        canceled = true;
        Call running = call;
        if (running != null)
            running.cancel();
    }

    boolean isCanceled() {
        return canceled;
    }

    Object getCancelSign() {
        return sign;
    }

    /** Turns the reply body into the value handed to the listener. */
    abstract T parse(byte[] body, String contentType);

    Call newCall(okhttp3.OkHttpClient client) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet())
            builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
        builder.method(method.name(), body());
        call = client.newCall(builder.build());
        if (canceled)
            call.cancel();
        return call;
    }

    private RequestBody body() {
        if (jsonBody != null)
            return RequestBody.create(JSON, jsonBody);
        if (binaries.isEmpty())
            return RequestBody.create(null, new byte[0]);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Binary> part : binaries.entrySet()) {
            final Binary binary = part.getValue();
            form.addFormDataPart(part.getKey(), binary.getFileName(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(binary.getMimeType());
                }

                @Override
                public long contentLength() {
                    return binary.getLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    binary.writeTo(sink.outputStream());
                }
            });
        }
        return form.build();
    }
}
