/* Stand-in for NoHttp's RequestMethod (not served here): the HTTP methods the app uses. */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    POST
}
