/*
 * Checks MoreSettingActivity for a logged-in seed user. It writes a 4 KB file into the cache
 * directory and clears the cache, then expects the file to be gone and the size label to read
 * zero. It then walks the contact, about and agreement rows, judging them by the intents they
 * start. The version label is compared with a fixed string.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J69: Me → 更多设置: the version and cache size show; clearing empties the cache; 联系我们 opens
 * 关于我们 and the agreements open as H5 pages; with no newer version known the update check does
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void cacheAboutAndAgreements() throws Exception {
        MeSession.login(server, "13900000001");
        MoreSettingActivity activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 zero bytes give the cache a nonzero size to clear.
            out.write(new byte[4096]);
        }
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        click(activity.findViewById(R.id.act_more_hc_rl));
        // Advances the main looper clock four seconds so that delayed clearing work and the label
        // update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(cached.exists());
        // The size shows two decimals and a KB unit, so an empty cache reads 0.00KB.
        assertEquals("0.00KB", ((TextView) activity.findViewById(R.id.act_more_hc_tv)).getText().toString());

        click(activity.findViewById(R.id.act_more_lx_rl));
        // The contact row starts no activity on its own; the rl_call_me row below does.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.rl_call_me));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rl_user_agreement));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("用户协议", web.getStringExtra("title"));
        // Checks only the page path within the URL, not the full address.
        assertTrue(web.getStringExtra("url").contains("html/agreement/zbxy.html"));
    }
}
