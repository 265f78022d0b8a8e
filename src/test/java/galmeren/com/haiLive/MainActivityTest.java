package galmeren.com.haiLive;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.BackendServer;
import galmeren.com.haiLive.fragment.HomeAttFragment;
import galmeren.com.haiLive.fragment.HomeRecommendFragment;
import galmeren.com.haiLive.fragment.MessageListFragment;
import galmeren.com.haiLive.fragment.MyInfoFragment;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J06: each bottom tab shows its own page and hides the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;

    @Before
    public void loggedIn() throws Exception {
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
        backend = BackendServer.start("src/main/assets/config.properties");
        AppConfig.getInstance().putString("token", "Bearer abc");
        AppConfig.getInstance().putBoolean("isFirstInstall", true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, HomeRecommendFragment.class, R.id.fg_home_rb);

        int[] tabs = {R.id.fg_follow, R.id.fg_message, R.id.fg_myinfo_rb, R.id.fg_home_rb};
        Class<?>[] pages = {HomeAttFragment.class, MessageListFragment.class, MyInfoFragment.class, HomeRecommendFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, pages[i], tabs[i]);
        }
    }

    /** Only the page of the tab is visible, and only that tab is checked. */
    private static void assertShown(MainActivity main, Class<?> page, int tab) {
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getId() == R.id.content_fl) {
                assertEquals(page, fragment.getClass());
                visible++;
            }
        }
        assertEquals(1, visible);
        for (int id : new int[]{R.id.fg_home_rb, R.id.fg_follow, R.id.fg_message, R.id.fg_myinfo_rb}) {
            boolean checked = ((RadioButton) main.findViewById(id)).isChecked();
            if (id == tab) {
                assertTrue(checked);
            } else {
                assertFalse(checked);
            }
        }
    }
}
