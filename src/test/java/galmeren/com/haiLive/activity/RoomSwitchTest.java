/*
 * Drives the live-room screen with Robolectric against a backend that is started for each test and
 * stopped after it. A seeded viewer logs in, opens one family anchor's room as if from the home
 * list, then taps entries in the room's family list. The state checked is AppConfig's playId and
 * LiveUserId, and the viewer sets of the two plays read from the backend store. The room helper
 * finds the LiveFragment whose view is shown, so each step can reach its views.
 */
package galmeren.com.haiLive.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.LiveFragment;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.idleFor;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * J42: in a room, the family's live rooms: tapping the room I am in changes nothing, tapping
 * another anchor of the family moves me into their room on the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSwitchTest {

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
    public void switchToAFamilyRoom() {
        // Logs in and writes the session into AppConfig before the activity is built, so the
        // screen's requests carry this viewer's token.
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = AppSession.read(server, s -> s.byPhone("13800000001"));
        Store.User other = AppSession.read(server, s -> s.byPhone("13800000002"));
        // Both plays are looked up before any tap, because the final wait compares their ids and
        // their viewer sets.
        Store.Play here = AppSession.read(server, s -> s.livePlay(anchor));
        Store.Play there = AppSession.read(server, s -> s.livePlay(other));
        PlayVideoLiveActivity activity = Robolectric.buildActivity(PlayVideoLiveActivity.class,
                PlayVideoLiveActivityTest.fromHome(anchor)).setup().get();
        // playId only equals the first play's id after the join reply has been handled, and the
        // fragment must exist before its views are used below.
        waitFor("in the first room", () -> AppConfig.getInstance().getLong("playId", 0) == here.id && room(activity) != null);

        LiveFragment room = room(activity);
        click(room.getView().findViewById(R.id.fg_live_xf_tv_rl));
        RecyclerView family = room.getView().findViewById(R.id.fg_live_fm_rv);
        // Row 0 is this room's own anchor and row 1 the other anchor; row 1 must be laid out
        // before it can be clicked.
        waitFor("the family's rooms", () -> family.getAdapter().getItemCount() == 2
                && family.findViewHolderForAdapterPosition(1) != null);

        // the anchor of this room: nothing happens
        click(family.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.act_fm_icon_riv));
        // Runs the clock for 1 s, so any switch that the tap started would have changed playId
        // before the check.
        idleFor(1000);
        assertEquals(here.id, AppConfig.getInstance().getLong("playId", 0));

        click(family.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.act_fm_icon_riv));
        // Waits for both sides: the app's playId names the new play, and the backend lists me
        // among its viewers and no longer among the first play's.
        waitFor("in the other room", () -> AppConfig.getInstance().getLong("playId", 0) == there.id
                && AppSession.read(server, s -> there.viewers.contains(me.id) && !here.viewers.contains(me.id)));
        assertEquals(other.id, AppConfig.getInstance().getLong("LiveUserId", 0));
    }

    /**
     * Returns null while the container fragment or a LiveFragment with a view is absent, so it can
     * be polled inside waitFor.
     */
    static LiveFragment room(PlayVideoLiveActivity activity) {
        Fragment manager = activity.getSupportFragmentManager().findFragmentById(R.id.act_py_fl);
        if (manager == null) return null;
        // Child fragments whose view has not been created are passed over.
        for (Fragment page : manager.getChildFragmentManager().getFragments())
            if (page instanceof LiveFragment && page.getView() != null) return (LiveFragment) page;
        return null;
    }
}
