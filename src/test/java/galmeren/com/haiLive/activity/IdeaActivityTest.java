/*
 * Opens AboutUsActivity as user 13900000001, checks the version line against the package's
 * versionName and follows its feedback row into IdeaActivity. There it types a text, checks the
 * live character count, sends and confirms the thank-you toast and the feedback entry in the
 * store.
 */
package galmeren.com.haiLive.activity;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J69 (feedback, about): 关于我们 shows the version and leads to 意见反馈, which counts what is typed
 * and sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaActivityTest {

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
    public void aboutThenFeedback() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The expected version comes from the package manager, so no version number is written
        // into the test.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本 " + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.act_more_yj_rl));
        // IdeaActivity is built from the Intent that AboutUsActivity started, so it gets the same
        // extras as when reached in the app.
        IdeaActivity activity = Robolectric.buildActivity(IdeaActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.act_idea_et)).setText("希望增加夜间模式");
        // "希望增加夜间模式" is 8 characters, so the count label reads "8".
        assertEquals("8", ((TextView) activity.findViewById(R.id.act_idea_size_tv)).getText().toString());
        click(activity.findViewById(R.id.act_idea_send_tv));
        // The activity finishing marks a completed send; the toast and store are checked only
        // after.
        waitFor("the feedback sent", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("感谢您的反馈，我们会努力优化产品的！"));
        // The entry must match both the user's id and the exact text, so feedback from other users
        // does not count.
        assertTrue(AppSession.read(server, s -> s.feedback.stream()
                .anyMatch(f -> f.getLongValue("userId") == me.id && f.getString("content").equals("希望增加夜间模式"))));
    }
}
