/*
 * Checks the log-out confirmation on MoreSettingActivity for a logged-in seed user. Cancelling
 * dismisses the popup and keeps the token, while the exit button starts LoginActivity, empties the
 * token and finishes the screen.
 */
package galmeren.com.haiLive.activity;

import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J70: 更多设置 → 退出登录: cancel keeps me logged in; 退出登录 opens the login screen, clears the
 * token and closes the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the backend without the fresh-install setup. tearDown checks for null because
        // JUnit still runs it when this method throws.
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void cancelThenLogOut() throws Exception {
        // Writes the session into AppConfig before the activity is built, so the screen starts
        // logged in.
        MeSession.login(server, "13900000001");
        MoreSettingActivity activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();

        click(activity.findViewById(R.id.act_edit_logout_tv));
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(menu.isShowing());
        // Null means the cancel started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The token still carries its Bearer prefix, so the session survived the cancel.
        assertTrue(AppConfig.getInstance().getString("token", "").startsWith("Bearer "));

        click(activity.findViewById(R.id.act_edit_logout_tv));
        // Read again so the check uses the popup this second tap showed.
        menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.tv_exit));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The default "x" means an empty result proves the key was written as empty rather than
        // removed.
        assertEquals("", AppConfig.getInstance().getString("token", "x"));
        assertTrue(activity.isFinishing());
    }
}
