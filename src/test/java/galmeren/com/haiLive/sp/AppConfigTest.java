/*
 * Exercises how AppConfig persists values: anything written through one instance must read back
 * after the static instance is dropped. Doubles must round-trip through putDouble and getDeouble,
 * and the default comes back before any write. The app's folders must exist once getInstance has
 * run.
 */
package galmeren.com.haiLive.sp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stored session and balances that screens read instead of Intent extras.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * Each test has a fresh application; forget the instance a previous test built on its own.
     */
    @Before
    public void newProcess() throws Exception {
        forgetInstance();
    }

    private static void forgetInstance() throws Exception {
        // "appConfig" is the private static holder that getInstance fills.
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void storedLoginOutlivesTheInstance() throws Exception {
        AppConfig.getInstance().putString("token", "Bearer abc");
        AppConfig.getInstance().putLong("userId", 1024L);
        // Dropping the instance mid-test makes the reads below go through a newly built instance,
        // so the values must come from storage.
        forgetInstance();
        assertEquals("Bearer abc", AppConfig.getInstance().getString("token", ""));
        assertEquals(1024L, AppConfig.getInstance().getLong("userId", 0L));
    }

    @Test
    public void doublesRoundTripAndDefault() {
        // Nothing is stored yet, so the given default of 0 must come back.
        assertEquals(0.0, AppConfig.getInstance().getDeouble("currencyTotal", 0), 0);
        AppConfig.getInstance().putDouble("currencyTotal", 1234.56);
        // A delta of 0 demands exact equality, so 1234.56 must survive storage with no loss of
        // precision.
        assertEquals(1234.56, AppConfig.getInstance().getDeouble("currencyTotal", 0), 0);
    }

    @Test
    public void downloadFolderIsMade() {
        // APP_PATH_ROOT is read through the instance, so building it is expected to have created
        // the directory.
        File root = new File(AppConfig.getInstance().APP_PATH_ROOT);
        assertTrue(root.isDirectory());
        assertTrue(new File(AppConfig.getInstance().getDefaultBaseDirectory(), AppConfig.PACKAGE).isDirectory());
    }
}
