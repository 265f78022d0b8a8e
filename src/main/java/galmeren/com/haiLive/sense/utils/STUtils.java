package galmeren.com.haiLive.sense.utils;

import android.content.Context;

/**
 * Small helpers of the effects panels.
 */
public class STUtils {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
