/* Stand-in for NoHttp's Logger (not served here): writes to android.util.Log under the tag "NoHttp". */
package com.yanzhenjie.nohttp;

import android.util.Log;

public final class Logger {
    private static final String TAG = "NoHttp";

    private Logger() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
