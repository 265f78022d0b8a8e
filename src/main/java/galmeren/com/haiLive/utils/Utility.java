package galmeren.com.haiLive.utils;

import android.content.Context;

/**
 * Size helpers used by the live room and the danmu views.
 */
public class Utility {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtil.sp2px(context, sp);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
