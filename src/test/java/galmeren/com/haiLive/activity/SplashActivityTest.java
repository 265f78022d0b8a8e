/*
 * Checks the splash screen's routing without a backend. Each test resets the AppConfig singleton,
 * launches the splash, answers its permission request with the same result for every permission,
 * and then moves the main looper's clock forward. One test refuses and, with no token stored,
 * expects a toast and then the login screen at exactly 2000 ms; the other stores a token, grants,
 * and expects the main screen.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J01: the splash routes by the stored token once its 2 s delay has passed, whether the user grants
 * or refuses its permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshStore() throws Exception {
        // Clears AppConfig's static instance through reflection, so no token left by an earlier
        // test survives; getInstance then has to build a new one.
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Answers the permission request the splash made, as the user would. */
    private static SplashActivity launch(int answer) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted on the main looper, so the permission request has been made before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // One answer for each requested permission, all of them the same value.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    /** The next screen of the app the splash started (the permission dialog is not one). */
    private static Intent nextScreen(SplashActivity splash) {
        Intent intent;
        // Started intents with no component are skipped; returns null once none are left.
        do {
            intent = shadowOf(splash).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void refusedPermissionOnlyToastsAndNoTokenOpensLoginAfterTheDelay() {
        SplashActivity splash = launch(PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("is refused you can not do next things"));

        // 1900 ms is still short of the 2 s delay, so nothing may have started yet; the next 100
        // ms brings the total to 2000 ms, when the login screen must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = nextScreen(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedTokenOpensMain() {
        // Stored before launch, so that the splash reads it when it routes.
        AppConfig.getInstance().putString("token", "Bearer abc");
        SplashActivity splash = launch(PackageManager.PERMISSION_GRANTED);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
