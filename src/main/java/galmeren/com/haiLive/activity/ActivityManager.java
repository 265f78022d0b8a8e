/*
 * Keeps a process-wide stack of the activities that called addActivity, so exit can finish them
 * all together. The first addActivity call also registers lifecycle callbacks on the Application,
 * whose only active hook drops each destroyed activity from the stack. Every access to the stack
 * holds the same monitor, the instance itself.
 */
package galmeren.com.haiLive.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * The open screens that asked to be tracked, so that logout and exit can close them all at once.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();
    /**
     * Set once the callbacks are registered, so later addActivity calls do not register a second
     * set.
     */
    private boolean callbacksRegistered;

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Same lock as the synchronized methods, since ActivityManager.this is the
                    // instance they lock on.
                    synchronized (ActivityManager.this) {
                        // Removes the first matching entry; an activity that was never added is
                        // simply not found.
                        activityStack.remove(a);
                    }
                }
            });
            callbacksRegistered = true;
        }
        activityStack.push(activity);
    }

    /**
     * Finishes every tracked screen, newest first, and forgets them.
     */
    public synchronized void exit() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // Skips activities already finishing, so finish is not called on them again; their
            // later destroy callback finds nothing left to remove.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
