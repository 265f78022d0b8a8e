package galmeren.com.haiLive.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The open screens that asked to be tracked, so that logout and exit can close them all at once.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * Finishes every tracked screen, newest first, and forgets them.
     */
    public synchronized void exit() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
