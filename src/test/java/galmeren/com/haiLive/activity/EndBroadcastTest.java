/*
 * Listens on a local port for the app's stream. The streamer goes on air from the ready screen,
 * and the test accepts the connection and closes it to make the stream drop. Confirming the
 * lost-connection popup must connect again under the same play id. After a second drop with the
 * network reported disconnected, confirming shows 网络异常. With the network restored, the room's
 * close button ends the play in the store and starts the summary, which must show 0人 and the live
 * time it was given.
 */
package galmeren.com.haiLive.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.LiveFragment;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J49: while on air the stream drops: "重新连接" starts the broadcast again and streams anew; when
 * it drops again with no network the app says so. The close button ends the broadcast and shows
 * its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class EndBroadcastTest {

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
    public void reconnectThenEnd() throws Exception {
        Store.User me = RoomSession.login(server, "13800000003");
        AppConfig.getInstance().putInt("fromInfo", 0);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Listens only on loopback with a backlog of one; try-with-resources closes it even when
        // an assertion fails.
        try (ServerSocket publish = new ServerSocket(1935, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept gives up after ten seconds, so a stream that never connects fails the test
            // instead of hanging it.
            publish.setSoTimeout(10_000);
            ReadyAndLiveActivity activity = Robolectric.buildActivity(ReadyAndLiveActivity.class).setup().get();
            click(activity.findViewById(R.id.fg_come_live_tv));
            // The test treats joinType 1 in the config as being on air.
            waitFor("on air", () -> AppConfig.getInstance().getInt("joinType", 0) == 1);
            Store.Play play = AppSession.read(server, s -> s.livePlay(me));

            // Closing the first connection is the drop that makes the live screen show its popup.
            accept(publish).close();
            click(offlineDialog().findViewById(R.id.tv_confirm));
            Socket again = accept(publish);
            // The reconnection carries on the same play instead of starting a new one.
            assertEquals(play.id, AppConfig.getInstance().getLong("playId", 0));

            // Reports Wi-Fi as disconnected, so the next reconnect attempt ends in a toast instead
            // of a connection.
            shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
            again.close();
            click(offlineDialog().findViewById(R.id.tv_confirm));
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            // Puts back the network captured at the start, so the rest of the run is online.
            shadowOf(network).setActiveNetworkInfo(online);

            waitFor("the room", () -> room(activity) != null);
            click(room(activity).getView().findViewById(R.id.fg_live_close_iv));
            Intent[] end = new Intent[1];
            // The one-element array carries the intent out of the lambda, which may only capture
            // effectively final locals.
            waitFor("the summary", () -> (end[0] = shadowOf(activity).getNextStartedActivity()) != null);
            // Closing the room must end the play in the store.
            assertFalse(AppSession.read(server, s -> play.live));
            AnchorLiveEndActivity summary = Robolectric.buildActivity(AnchorLiveEndActivity.class, end[0]).setup().get();
            // No viewer joined, hence 0人.
            assertEquals("0人", ((TextView) summary.findViewById(R.id.act_anchor_live_count_tv)).getText().toString());
            assertEquals(end[0].getStringExtra("liveTime"), ((TextView) summary.findViewById(R.id.act_anchor_live_time_tv)).getText().toString());
        }
    }

    /** Waits, running the main looper, for the stream to connect to the publish address. */
    private static Socket accept(ServerSocket publish) throws Exception {
        // accept blocks, so it runs on its own thread while waitFor keeps the main looper turning;
        // get then returns the socket or rethrows accept's failure, timeout included.
        FutureTask<Socket> connection = new FutureTask<>(publish::accept);
        new Thread(connection).start();
        waitFor("the stream", connection::isDone);
        return connection.get();
    }

    /** Waits for the "connection lost" popup of the live screen and returns its view. */
    private static View offlineDialog() {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the connection lost dialog", () -> {
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Only a showing popup whose content has tv_confirm counts, so another popup is not
            // mistaken for this one.
            return popup[0] != null && popup[0].isShowing() && popup[0].getContentView().findViewById(R.id.tv_confirm) != null;
        });
        return popup[0].getContentView();
    }

    private static LiveFragment room(ReadyAndLiveActivity activity) {
        // The pages are children of the container fragment, which is null until it is attached.
        Fragment manager = activity.getSupportFragmentManager().findFragmentById(R.id.act_rl_fl);
        if (manager == null) return null;
        for (Fragment page : manager.getChildFragmentManager().getFragments())
            if (page instanceof LiveFragment && page.getView() != null) return (LiveFragment) page;
        return null;
    }
}
