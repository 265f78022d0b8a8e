package galmeren.com.haiLive.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import galmeren.com.haiLive.base.App;

/**
 * App settings from the asset config.properties, sizes, dates and small checks.
 */
public class Util {

    private static final String CONFIG_ASSET = "config.properties";
    private static final long FAST_CLICK_MS = 1000;

    private static Properties config;
    private static long lastClickTime;

    /**
     * The setting "key.versionType" of the asset config.properties, e.g. "baseService.2"; null when
     * it is not there.
     */
    public static String getPropertiesURL(String key, int versionType) {
        return getConfig().getProperty(key + "." + versionType);
    }

    private static synchronized Properties getConfig() {
        if (config == null) {
            Properties properties = new Properties();
            try (InputStream in = App.getApp().getAssets().open(CONFIG_ASSET)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            config = properties;
        }
        return config;
    }

    public static int dp2Px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    /**
     * True when called again within a second of the last call.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /**
     * The amount with the given number of decimals, rounded half up; "0" for none.
     */
    public static String bigDecimalToString(BigDecimal value, int scale) {
        if (value == null) {
            return "0";
        }
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /**
     * Milliseconds to "yyyy年MM月dd日 HH:mm"; the first 11 characters are the day.
     */
    public static String getDateToString1(long ms) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(ms));
    }

    /**
     * Today as "yyyy年MM月dd日".
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /**
     * The same day a month ago, as "yyyy年MM月dd日".
     */
    public static String getLastTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime());
    }

    /**
     * "yyyy年MM月dd日" to the milliseconds of that day's start, as text; "0" if it does not parse.
     */
    public static String getStringToDate(String date) {
        return toMillis(date, "yyyy年MM月dd日");
    }

    /**
     * "yyyy-MM-dd" to the milliseconds of that day's start, as text; "0" if it does not parse.
     */
    public static String getStringToDate1(String date) {
        return toMillis(date, "yyyy-MM-dd");
    }

    private static String toMillis(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern).parse(date).getTime());
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }
}
