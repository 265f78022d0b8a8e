package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J50: Me → 小黑屋设置 shows the saved password. The switch does not turn on with the password
 * cleared; with a new one it turns on and the room asks for that password from then on. Me →
 * 进入小黑屋 then opens my own room as the private room without asking me.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackRoomActivityTest {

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
    public void passwordFirstThenSwitchOn() {
        Store.User me = RoomSession.login(server, "13800000003");
        Store.Room room = AppSession.read(server, s -> s.roomOf(me));
        AppSession.read(server, s -> room.password = "1234");
        BlackRoomActivity activity = Robolectric.buildActivity(BlackRoomActivity.class).setup().get();
        Switch on = activity.findViewById(R.id.sw_pwd);
        EditText password = activity.findViewById(R.id.et_pwd);
        waitFor("the saved password", () -> password.getText().toString().equals("1234"));

        password.setText("");
        click(on);
        assertFalse(on.isChecked());
        assertEquals("请先设置密码", ShadowToast.getTextOfLatestToast());

        password.setText("8888");
        click(on);
        waitFor("the password saved", () -> AppSession.read(server, s -> room.passwordOn && "8888".equals(room.password)));

        // Me → 进入小黑屋: my own room opens as the private room, without its password
        Intent own = new Intent()
                .putExtra(PlayVideoLiveActivity.KEY_ANCHORID, me.id)
                .putExtra(PlayVideoLiveActivity.KEY_ANCHOR_HEAD, me.avatar)
                .putExtra(PlayVideoLiveActivity.KEY_FROM, "myInfo");
        PlayVideoLiveActivity mine = Robolectric.buildActivity(PlayVideoLiveActivity.class, own).setup().get();
        waitFor("in my private room", () -> AppConfig.getInstance().getInt("liveType", 0) == 1
                && AppSession.read(server, s -> s.session(room) != null && AppConfig.getInstance().getLong("playId", 0) == s.session(room).id));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(mine.isFinishing());
    }
}
