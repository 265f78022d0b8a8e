/*
 * Stand-in for SoulPermission (not served here). Checks with ContextCompat.checkSelfPermission and
 * asks for what is not granted through a headless support Fragment on the activity in front; the
 * answer reaches the listener on the main thread. The calls carry no Context, so the application
 * is taken from ActivityThread.currentApplication() and the activity in front is tracked with
 * ActivityLifecycleCallbacks registered on the first call (starting from the activity ActivityThread
 * holds as not paused, if any); a request made while no activity is known waits for the next one
 * to resume.
 */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoulPermission {
    private static SoulPermission instance;
    private Application application;
    private WeakReference<Activity> front = new WeakReference<>(null);
    private final List<Runnable> waiting = new ArrayList<>();

    private SoulPermission() {
    }

    public static synchronized SoulPermission getInstance() {
        if (instance == null)
            instance = new SoulPermission();
        instance.track();
        return instance;
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        final String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        for (String name : names)
            if (ContextCompat.checkSelfPermission(application, name) != PackageManager.PERMISSION_GRANTED)
                missing.add(name);
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(answer(names, new String[0], new int[0]));
            return;
        }
        request(missing.toArray(new String[0]), (asked, results) -> {
            Permission[] all = answer(names, asked, results);
            List<Permission> refused = new ArrayList<>();
            for (Permission permission : all)
                if (!permission.isGranted())
                    refused.add(permission);
            if (refused.isEmpty())
                listener.onAllPermissionOk(all);
            else
                listener.onPermissionDenied(refused.toArray(new Permission[0]));
        });
    }

    /** Each name as granted, unless it was asked and the answer was not a grant. */
    private static Permission[] answer(String[] names, String[] asked, int[] results) {
        Permission[] all = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            int result = PackageManager.PERMISSION_GRANTED;
            for (int j = 0; j < asked.length; j++)
                if (asked[j].equals(names[i]))
                    result = j < results.length ? results[j] : PackageManager.PERMISSION_DENIED;
            all[i] = new Permission(names[i], result);
        }
        return all;
    }

    private void request(final String[] asked, final Answer answer) {
        Activity activity = front.get();
        if (activity == null || activity.isFinishing()) {
            waiting.add(() -> request(asked, answer));
            return;
        }
        // A plain Activity gets no dialog here. It is answered with no results, so answer() marks
        // every asked permission as PERMISSION_DENIED and the listener hears onPermissionDenied.
        // The library can also ask from a plain Activity, through a platform Fragment.
        if (!(activity instanceof FragmentActivity)) {
            answer.onAnswer(asked, new int[0]);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = asked;
        fragment.answer = answer;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "SoulPermission").commitAllowingStateLoss();
    }

    private void track() {
        Application current = currentApplication();
        if (current == null || current == application)
            return;
        application = current;
        front = new WeakReference<>(runningActivity());
        waiting.clear();
        current.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = new WeakReference<>(activity);
                List<Runnable> ready = new ArrayList<>(waiting);
                waiting.clear();
                for (Runnable runnable : ready)
                    runnable.run();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (front.get() == activity)
                    front = new WeakReference<>(null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Best effort: the activity whose record in ActivityThread is not paused. */
    private static Activity runningActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field records = threadClass.getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                Field activity = record.getClass().getDeclaredField("activity");
                paused.setAccessible(true);
                activity.setAccessible(true);
                Activity candidate = (Activity) activity.get(record);
                if (!paused.getBoolean(record) && candidate != null && !candidate.isFinishing())
                    return candidate;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no record to start from: wait for the next resumed activity
        }
        return null;
    }

    interface Answer {
        void onAnswer(String[] asked, int[] results);
    }

    /** Asks once it is attached, hands on the answer, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x50;
        String[] asked;
        Answer answer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (answer == null)
                remove();
            else
                requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || answer == null)
                return;
            Answer done = answer;
            answer = null;
            remove();
            done.onAnswer(asked, grantResults);
        }

        private void remove() {
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
