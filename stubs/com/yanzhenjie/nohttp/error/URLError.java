/* Stand-in for NoHttp's URLError (not served here): a request failed because the URL is malformed. */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
