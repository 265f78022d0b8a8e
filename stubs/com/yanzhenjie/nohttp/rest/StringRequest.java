/* Stand-in for NoHttp's StringRequest (not served here): a Request whose reply is read as text in the reply's charset (UTF-8 by default). */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    String parse(byte[] body, String contentType) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        return new String(body, charset);
    }
}
