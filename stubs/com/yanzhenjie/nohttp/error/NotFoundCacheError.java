/* Stand-in for NoHttp's NotFoundCacheError (not served here): the stand-in keeps no cache, so it never raises this. */
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
