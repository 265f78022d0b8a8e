package galmeren.com.haiLive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import galmeren.com.haiLive.activity.LoginActivity;
import galmeren.com.haiLive.activity.SplashActivity;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start"): runs the app in Robolectric, its host here, against the
 * backend stand-in. It launches SplashActivity and follows the app's own routing the way a user
 * would: grant the permissions, accept the agreement popup, log in by phone with the code the
 * stand-in sent, then visit the four tabs; a second launch with the token now stored goes straight
 * to the main screen. Each screen reached is drawn to a PNG under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    private static final File OUT = new File("target/start");
    private static final String PHONE = "13700000001";

    @Test
    public void start() throws Exception {
        // a fresh install: forget the store another test in this JVM may have opened
        Field store = AppConfig.class.getDeclaredField("appConfig");
        store.setAccessible(true);
        store.set(null, null);
        BackendServer backend = BackendServer.start("src/main/assets/config.properties");
        try {
            run(backend);
        } finally {
            backend.stop();
        }
    }

    private void run(BackendServer backend) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantRequestedPermissions(splash);
        shot(splash, "1_splash");
        Activity login = follow(splash, 2000);
        assertEquals(LoginActivity.class, login.getClass());

        // first focus: the agreement popup; the user reads it and agrees
        login.onWindowFocusChanged(true);
        idle(100);
        PopupWindow protocol = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("agreement popup", protocol);
        shot(login, protocol, "2_login_agreement");
        protocol.getContentView().findViewById(R.id.tv_sure).performClick();
        idle(100);
        shot(login, "3_login");

        // phone login: ask for a code, read the one the stand-in sent, log in
        ((EditText) login.findViewById(R.id.act_login_username_et)).setText(PHONE);
        login.findViewById(R.id.act_login_code_tv).performClick();
        waitFor("the SMS code", () -> smsCode(backend) != null);
        ((EditText) login.findViewById(R.id.act_login_pwd_et)).setText(smsCode(backend));
        idle(100);
        login.findViewById(R.id.act_login_tv).performClick();
        Activity main = follow(login, 0);
        assertEquals(MainActivity.class, main.getClass());

        RecyclerView rooms = main.findViewById(R.id.fg_com_rv);
        // the banner header and at least one room from the stand-in
        waitFor("the home list", () -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 1);
        settle();
        shot(main, "4_main_home");
        int[] tabs = {R.id.fg_follow, R.id.fg_message, R.id.fg_myinfo_rb};
        String[] names = {"5_main_follow", "6_main_message", "7_main_me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            shot(main, names[i]);
        }

        // the next launch finds the stored token
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        grantRequestedPermissions(again);
        assertEquals(MainActivity.class, follow(again, 2000).getClass());
    }

    private static String smsCode(BackendServer backend) {
        synchronized (backend.store()) {
            return backend.store().smsCodes.get(PHONE);
        }
    }

    /** Answers "allow" to what the activity asked for, if it asked. */
    private static void grantRequestedPermissions(Activity activity) {
        idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** Waits (at most the delay, then for the app's replies) for the next screen and opens it. */
    private static Activity follow(Activity from, long delayMillis) throws Exception {
        idle(delayMillis);
        waitFor("the next screen after " + from.getClass().getSimpleName(), () -> {
            // the system's permission dialog is not a screen of the app
            Intent intent = shadowOf(from).peekNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                intent = shadowOf(from).peekNextStartedActivity();
            }
            return intent != null;
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        idle(100);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main thread (the clock moving on) until done, while the stand-in answers. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
            Thread.sleep(20);
        }
    }

    /** A second of the app running, for the replies and images on their way (Glide loads off the main thread). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle(20);
            Thread.sleep(20);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        shot(activity, null, name);
    }

    /** The activity's window, with the popup (the window dimmed behind it) drawn over it. */
    private static void shot(Activity activity, PopupWindow popup, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (popup != null) {
            // both popups of the start path are shown at Gravity.CENTER
            View root = popup.getContentView().getRootView();
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        OUT.mkdirs();
        File file = new File(OUT, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
