/*
 * Measures a file or folder in bytes through FileUtil and formats the size as text, and empties
 * the internal cache folder while keeping the folder itself.
 */
package galmeren.com.haiLive.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clean-up of the app's cache.
 */
public class DataCleanManager {

    /**
     * Size of the folder as text, e.g. "0.00KB", "12.50KB", "1.20MB".
     */
    public static String getCacheSize(File file) {
        return getFormatSize(FileUtil.getFileAllSize(file.getAbsolutePath()));
    }

    public static void cleanInternalCache(Context context) {
        FileUtil.delAllFile(context.getCacheDir().getAbsolutePath());
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // The input is bytes, so KB is the smallest unit shown. Each loop pass divides by 1024
        // until the value is below 1024 or the unit is TB. For example, 1,258,291 bytes gives
        // 1228.8 KB, then 1.2, printed as "1.20MB".
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
