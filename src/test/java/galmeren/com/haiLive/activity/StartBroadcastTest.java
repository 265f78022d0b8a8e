/*
 * Drives the main screen's broadcast button against a per-test backend, with a seeded anchor
 * logged in and camera permission granted. The ban flag is set and then cleared directly on the
 * store's user, so the same button is tried while banned and then while allowed. After the ready
 * screen's intent is caught, the test builds that activity, listens on local port 1935 for the
 * stream, and waits for three things in order: AppConfig's joinType and playId matching my new
 * live play, a connection accepted on the port, and a LiveFragment with a view inside a
 * LiveManagerFragment.
 */
package galmeren.com.haiLive.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.LiveFragment;
import galmeren.com.haiLive.fragment.LiveManagerFragment;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J47: the centre button of the main screen. A banned anchor is told so and stays; otherwise the
 * ready screen opens, "开始直播" starts the broadcast, the camera streams to the room's publish
 * address and the room opens over the preview with me as its anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBroadcastTest {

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
    public void bannedThenLive() throws Exception {
        Store.User me = RoomSession.login(server, "13800000003");
        // Changes the user object held in the store; the lambda's result is not used.
        AppSession.read(server, s -> me.playBanned = true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(main.findViewById(R.id.act_anchor_iv));
        // The toast text is polled because the ban answer arrives on another thread.
        waitFor("the ban", () -> "您已被禁播".equals(ShadowToast.getTextOfLatestToast()));

        AppSession.read(server, s -> me.playBanned = false);
        click(main.findViewById(R.id.act_anchor_iv));
        Intent[] ready = new Intent[1];
        waitFor("the ready screen", () -> {
            // Drains every started intent and keeps the ready screen's; any others, including
            // intents with no component, are dropped.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && ReadyAndLiveActivity.class.getName().equals(i.getComponent().getClassName())) ready[0] = i;
            return ready[0] != null;
        });
        // fromInfo must be 0 here; the default of -1 makes a missing key fail the check.
        assertEquals(0, AppConfig.getInstance().getInt("fromInfo", -1));

        try (ServerSocket publish = new ServerSocket(1935, 1, InetAddress.getByName("127.0.0.1"))) {
            ReadyAndLiveActivity activity = Robolectric.buildActivity(ReadyAndLiveActivity.class, ready[0]).setup().get();
            click(activity.findViewById(R.id.fg_come_live_tv));
            // Both values must match my live play in the store, which shows that the start reply
            // has been applied in the app.
            waitFor("on air", () -> AppConfig.getInstance().getInt("joinType", 0) == 1
                    && AppSession.read(server, s -> s.livePlay(me) != null && AppConfig.getInstance().getLong("playId", 0) == s.livePlay(me).id));
            // accept fails after 10 s, and get() below rethrows that failure, so a stream that
            // never connects fails the test instead of hanging.
            publish.setSoTimeout(10_000);
            FutureTask<Socket> pushed = new FutureTask<>(publish::accept);
            new Thread(pushed).start();
            waitFor("the stream at the publish address", pushed::isDone);
            // Only the arrival of the connection is checked, so it is closed at once.
            pushed.get().close();
            waitFor("the room as anchor", () -> {
                Fragment manager = activity.getSupportFragmentManager().findFragmentById(R.id.act_rl_fl);
                if (!(manager instanceof LiveManagerFragment)) return false;
                for (Fragment page : manager.getChildFragmentManager().getFragments())
                    if (page instanceof LiveFragment && page.getView() != null) return true;
                return false;
            });
        }
    }
}
