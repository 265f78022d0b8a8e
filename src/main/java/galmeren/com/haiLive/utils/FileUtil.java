package galmeren.com.haiLive.utils;

import java.io.File;

import galmeren.com.haiLive.base.App;

/**
 * Files under the app's own storage: the external files folder when there is one, else the
 * internal files folder.
 */
public class FileUtil {

    public static File getRootPath() {
        File dir = App.getApp().getExternalFilesDir(null);
        return dir != null ? dir : App.getApp().getFilesDir();
    }

    public static String getSDPath() {
        return getRootPath().getAbsolutePath();
    }

    /**
     * Creates the folder and its parents if they are missing.
     */
    public static void initDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean fileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    /**
     * Deletes everything inside the folder; the folder itself stays.
     */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * Size in bytes of a file, or of everything inside a folder.
     */
    public static long getFileAllSize(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFileAllSize(child.getAbsolutePath());
            }
        }
        return size;
    }
}
