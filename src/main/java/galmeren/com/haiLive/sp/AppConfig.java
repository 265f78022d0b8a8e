/*
 * Keeps app settings in a private SharedPreferences file and prepares download folders on disk.
 * The single instance is created lazily by getInstance, and its constructor opens the preferences,
 * creates the download root, then creates video and package subfolders under each base directory.
 * Each put method writes with commit, so the call blocks until the value is saved. Each get method
 * returns the caller's default when the key is absent.
 */
package galmeren.com.haiLive.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import galmeren.com.haiLive.base.App;
import galmeren.com.haiLive.utils.FileUtil;

public class AppConfig {

    /**
     * Holds exactly one entry, the FileUtil root path, so any code that reads past element 0 must
     * check the length first.
     */
    public static final String[] BASE_DIRECTORY = {FileUtil.getRootPath().getAbsolutePath()};

    public final static boolean DEBUG = false;
    public final static String VIDEO = "zhenguo_video";
    public final static String PACKAGE = "zhenguo_package";

    private SharedPreferences preferences;


    public String APP_PATH_ROOT;
    private static AppConfig appConfig;

    private AppConfig() {
        preferences = App.getApp().getSharedPreferences("Zhen_Guo_SP", Context.MODE_PRIVATE);
        APP_PATH_ROOT = FileUtil.getRootPath().getAbsolutePath() + File.separator + "ZhenGuo_Download";//haiLive的跟目录
        FileUtil.initDirectory(APP_PATH_ROOT);

        for (String path : getBaseDirectory()) {
            // Each folder is created inside its own try, so a failure on the video folder does not
            // stop the package folder from being created.
            try {
                FileUtil.initDirectory(path + File.separator + getVideoDirectoryName());
            } catch (Exception e) {
            }
            try {
                FileUtil.initDirectory(path + File.separator + getPackageDirectoryName());
            } catch (Exception e) {
            }
        }
    }

    public String getDefaultBaseDirectory() {
        String defaultDirectory = getBaseDirectory()[0];
        // The second base directory is chosen only when internal_scard holds something other than
        // 1 and a second entry exists. With the one-entry array, the length check leaves the first
        // entry in place.
        if (getInstance().getInt("internal_scard", 1) != 1 && getBaseDirectory().length > 1) {
            defaultDirectory = getBaseDirectory()[1];
        }
        return defaultDirectory;
    }
    private static String STR_NULL = "";
    public String[] getBaseDirectory() {
        return BASE_DIRECTORY;
    }


    public String getDirectoryNameBySuffix(String suffixs) {
        String directoryPath = null;

        // This is an exact, case-sensitive match: ".mp4" maps to the video folder and any other
        // suffix, such as ".MP4" or ".zip", maps to the package folder. A null suffix throws
        // NullPointerException.
        if (suffixs.equals(".mp4")) {
            directoryPath = getVideoDirectoryName();
        } else {
            directoryPath = getPackageDirectoryName();
        }
        return directoryPath;
    }

    public static AppConfig getInstance() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int dValue) {
        return preferences.getInt(key, dValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String dValue) {
        return preferences.getString(key, dValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean dValue) {
        return preferences.getBoolean(key, dValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long dValue) {
        return preferences.getLong(key, dValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public float getFloat(String key, float dValue) {
        return preferences.getFloat(key, dValue);
    }

    public void putDouble(String key, double value) {
        // SharedPreferences has no double type, so the value is stored as its string form; for
        // example, 1.5 is saved as "1.5".
        putString(key, String.valueOf(value));
    }

    public double getDeouble(String key, double dValue) {
        // The default is turned into a string and parsed back, so an absent key returns dValue. A
        // stored non-numeric string throws NumberFormatException.
        return Double.valueOf(getString(key, String.valueOf(dValue)));
    }

    public String getPackageDirectoryName() {
        return PACKAGE;
    }

    public String getVideoDirectoryName() {
        return VIDEO;
    }

}
