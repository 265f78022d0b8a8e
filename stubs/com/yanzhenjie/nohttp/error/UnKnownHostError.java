/* Stand-in for NoHttp's UnKnownHostError (not served here): a request failed because the host name could not be resolved. */
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
