package galmeren.com.haiLive.activity;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests of the Me screens: the backend stand-in started from the app's own asset
 * setting, a seed user logged in through its store, and that user stored in AppConfig under the
 * keys the app writes after login (LoginActivity's token, GetMyInfoRequest.localSaveData).
 */
final class MeSession {

    private MeSession() {
    }

    static BackendServer startBackend() throws Exception {
        // each test has a new application; the AppConfig a previous test built holds the old one
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.properties")) {
            return BackendServer.start(in);
        }
    }

    /** Logs the seed user with this phone in and stores the session; returns the user. */
    static Store.User login(BackendServer server, String phone) throws IOException {
        Store store = server.store();
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            Store.Family family = store.families.get(u.familyId);
            AppConfig c = AppConfig.getInstance();
            c.putString("token", "Bearer " + store.login(u));
            c.putLong("userId", u.id);
            c.putLong("idNumber", u.idNumber);
            c.putString("nickName", u.nickName);
            c.putString("icon", u.avatar);
            c.putInt("sex", u.gender);
            c.putString("birthDay", u.birthday);
            c.putString("sign", u.personality);
            c.putString("phone", u.phone);
            c.putString("familyId", family == null ? "" : String.valueOf(family.id));
            c.putString("familyName", family == null ? "" : family.name);
            c.putBoolean("isLeader", family != null && family.leaderId == u.id);
            c.putInt("verifly", u.idVerifled);
            c.putInt("vipLevel", u.vipLevel);
            c.putBoolean("isFree", u.isFree);
            return u;
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks and runs what the click posts (ButterKnife's click debouncing re-enables clicks by a post). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reads the store under its lock. */
    static <T> T read(BackendServer server, java.util.function.Function<Store, T> f) {
        synchronized (server.store()) {
            return f.apply(server.store());
        }
    }
}
