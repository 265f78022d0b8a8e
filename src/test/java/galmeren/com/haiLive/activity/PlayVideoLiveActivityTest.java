package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.IntStream;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.EmptyFragment;
import galmeren.com.haiLive.fragment.LiveFragment;
import galmeren.com.haiLive.fragment.LiveManagerFragment;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J20: a room from the home list (the anchor's id and avatar, from "home"): the viewer joins, the
 * player plays the room's stream, the room opens on the live page (the empty page to its left) with
 * my own entry line, and the close button leaves. A viewer the room has blacklisted is turned away and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoLiveActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Intent fromHome(Store.User anchor) {
        return new Intent()
                .putExtra(PlayVideoLiveActivity.KEY_ANCHORID, anchor.id)
                .putExtra(PlayVideoLiveActivity.KEY_ANCHOR_HEAD, anchor.avatar)
                .putExtra(PlayVideoLiveActivity.KEY_FROM, "home");
    }

    @Test
    public void enterPlayAndLeave() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = AppSession.read(server, s -> s.byPhone("13800000001"));
        Store.Play play = AppSession.read(server, s -> s.livePlay(anchor));
        PlayVideoLiveActivity activity = Robolectric.buildActivity(PlayVideoLiveActivity.class, fromHome(anchor)).setup().get();

        waitFor("joined", () -> AppConfig.getInstance().getLong("playId", 0) == play.id
                && AppSession.read(server, s -> play.viewers.contains(me.id)));
        assertEquals(2, AppConfig.getInstance().getInt("joinType", 0));
        assertEquals(anchor.id, AppConfig.getInstance().getLong("LiveUserId", 0));
        // the player stand-in reached the room's stream: the cover over the video goes
        View cover = activity.findViewById(R.id.act_play_top_iv);
        waitFor("the stream prepared", () -> cover.getVisibility() == View.GONE);

        LiveManagerFragment manager = (LiveManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.act_py_fl);
        ViewPager pages = manager.getView().findViewById(R.id.fg_live_manager_vp);
        assertEquals(1, pages.getCurrentItem());
        LiveFragment room = null;
        boolean empty = false;
        for (Fragment page : manager.getChildFragmentManager().getFragments()) {
            if (page instanceof LiveFragment) room = (LiveFragment) page;
            empty |= page instanceof EmptyFragment;
        }
        assertTrue(empty);
        // my own entry line reaches me, though the room socket opens after the join's reply
        RecyclerView chat = room.getView().findViewById(R.id.fg_live_chat_rv);
        waitFor("my entry line", () -> IntStream.range(0, chat.getAdapter().getItemCount())
                .anyMatch(i -> RoomSession.rowText(chat, i, R.id.act_rl_chat_chat_content_tv).endsWith("路人 进入了直播间")));

        click(room.getView().findViewById(R.id.fg_live_close_iv));
        waitFor("left", () -> activity.isFinishing() && AppSession.read(server, s -> !play.viewers.contains(me.id)));
    }

    @Test
    public void blacklistedViewerIsTurnedAway() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = AppSession.read(server, s -> s.byPhone("13800000001"));
        AppSession.read(server, s -> s.roomOf(anchor).blacks.add(me.id));
        PlayVideoLiveActivity activity = Robolectric.buildActivity(PlayVideoLiveActivity.class, fromHome(anchor)).setup().get();

        waitFor("turned away", activity::isFinishing);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.act_py_fl));
    }
}
