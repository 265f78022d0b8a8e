/* Stand-in for NoHttp's TimeoutError (not served here): a request failed because the server did not answer in time. */
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
