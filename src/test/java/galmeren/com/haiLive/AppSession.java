package galmeren.com.haiLive;

import android.os.Looper;
import android.view.View;

import com.hyphenate.chat.EMClient;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.BackendServer;
import backend.Store;
import cn.jpush.android.api.JPushInterface;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests: the backend stand-in started from the app's own asset setting, a fresh install,
 * a login as the start path leaves it, and waiting for replies on the main looper.
 */
public final class AppSession {

    private AppSession() {
    }

    /** A fresh install: no AppConfig instance of an earlier test, no push alias, no IM user. */
    public static BackendServer freshInstall() throws Exception {
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 0, null);
        EMClient.getInstance().logout(true, null);
        return startBackend();
    }

    /** The backend stand-in, started from the app's own asset setting. */
    public static BackendServer startBackend() throws Exception {
        // each test has a new application; the AppConfig of a previous test holds the old one
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
        // the addresses are fixed by the app's setting: wait a while for another run to free them
        long deadline = System.currentTimeMillis() + 60_000;
        while (true) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.properties")) {
                return BackendServer.start(in);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** Logs the seed user with this phone in as LoginActivity leaves it: token stored, agreement accepted. */
    public static Store.User login(BackendServer server, String phone) {
        Store.User user = read(server, s -> s.byPhone(phone));
        AppConfig.getInstance().putString("token", "Bearer " + read(server, s -> s.login(user)));
        AppConfig.getInstance().putBoolean("isFirstInstall", true);
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 30 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Takes the step (a run of the main looper) until the condition holds, at most 30 s. */
    public static void waitFor(String what, BooleanSupplier condition, Runnable step) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks and runs what the click posts (ButterKnife re-enables clicks by a post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reads or changes the stand-in's state under its lock. */
    public static <T> T read(BackendServer server, Function<Store, T> f) {
        synchronized (server.store()) {
            return f.apply(server.store());
        }
    }
}
