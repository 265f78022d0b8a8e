/*
 * Sets a password on the anchor's room directly in the backend, and the anchor joins it through
 * the API. The test then starts the player screen as a viewer and submits the password popup three
 * times: empty, wrong, then right. Entry is confirmed through local config, the viewer set of the
 * backend's session, and which views show in place of the video.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J21: from the anchor's profile (anchor id and avatar) into their private room, which asks for
 * its password: an empty one is not sent, a wrong one is refused, the right one lets me in, and the
 * private room shows the anchor's picture in place of video.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRoomTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordThenIn() throws Exception {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = AppSession.read(server, s -> s.byPhone("13800000003"));
        // Both fields are set in one read. Returning the assignment gives the lambda a value,
        // which is true.
        AppSession.read(server, s -> {
            s.roomOf(anchor).password = "8888";
            return s.roomOf(anchor).passwordOn = true;
        });
        // the anchor opens the private room from their own device
        JSONObject own = new JSONObject();
        own.put("camgirlId", anchor.id);
        // The anchor joins first so the room has a session when the viewer enters and when
        // s.session is read below. An eCode of 0 is the success reply.
        assertEquals(0, RoomSession.call(server, anchor, "play/join", own).getIntValue("eCode"));

        Intent fromProfile = new Intent()
                .putExtra(PlayVideoLiveActivity.KEY_ANCHORID, anchor.id)
                .putExtra(PlayVideoLiveActivity.KEY_ANCHOR_HEAD, anchor.avatar);
        PlayVideoLiveActivity activity = Robolectric.buildActivity(PlayVideoLiveActivity.class, fromProfile).setup().get();
        // This is a one-element array because the polling lambda must assign the popup, and
        // captured locals must be effectively final.
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the password popup", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        View pop = popup[0].getContentView();
        EditText password = pop.findViewById(R.id.edit_pwd);

        // With the field empty, the toast is checked at once with no wait, which shows the refusal
        // happens on the client without a request.
        click(pop.findViewById(R.id.tv_sure));
        assertEquals("请输入小黑屋密码", ShadowToast.getTextOfLatestToast());

        password.setText("1111");
        click(pop.findViewById(R.id.tv_sure));
        // The wrong password is refused by the server, so its toast is awaited.
        waitFor("the wrong password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        password.setText("8888");
        click(pop.findViewById(R.id.tv_sure));
        // The session is looked up after the right password is sent. Its id must match the playId
        // the app stores on entry.
        Store.Play dark = AppSession.read(server, s -> s.session(s.roomOf(anchor)));
        // All three must hold together: the popup is closed, playId is stored, and the backend
        // lists me among the session's viewers.
        waitFor("in the private room", () -> !popup[0].isShowing() && AppConfig.getInstance().getLong("playId", 0) == dark.id
                && AppSession.read(server, s -> dark.viewers.contains(me.id)));
        assertFalse(activity.isFinishing());
        // The default of 0 makes this fail if the app never stored liveType.
        assertEquals(1, AppConfig.getInstance().getInt("liveType", 0));
        waitFor("the anchor's picture in place of video", () -> activity.findViewById(R.id.act_play_ptv).getVisibility() == View.GONE
                && activity.findViewById(R.id.act_play_top_live_iv).getVisibility() == View.VISIBLE);
    }
}
