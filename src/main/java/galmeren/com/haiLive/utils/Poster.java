/*
 * A single Handler bound to the main looper, so anything posted through it runs on the UI thread.
 */
package galmeren.com.haiLive.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class Poster extends Handler {

    private static Poster instance;

    private Poster() {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized Poster getInstance() {
        if (instance == null) {
            instance = new Poster();
        }
        return instance;
    }
}
