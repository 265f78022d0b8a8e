package galmeren.com.haiLive.activity;

import android.widget.EditText;
import android.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.activity.RoomSession.click;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * J50: Me → 小黑屋设置 shows the saved password. The switch does not turn on with the password
 * cleared; with a new one it turns on and the room asks for that password from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackRoomActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = RoomSession.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordFirstThenSwitchOn() {
        Store.User me = RoomSession.login(server, "13800000003");
        Store.Room room = RoomSession.read(server, s -> s.roomOf(me));
        RoomSession.read(server, s -> room.password = "1234");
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
        waitFor("the password saved", () -> RoomSession.read(server, s -> room.passwordOn && "8888".equals(room.password)));
    }
}
