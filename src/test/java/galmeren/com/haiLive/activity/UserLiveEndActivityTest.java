/*
 * Opens, as if from the home list, the room of a seeded anchor who is not live, and follows the
 * app from that room closing, through the ended screen, to a recommended room. The ended screen's
 * intent is built into its own activity, and its recommendations are read from the activity's
 * userBaseDataBeans field. Between the list loading and the first tap, the store is changed so
 * that the first recommended anchor's room blacklists me; the two rows are then tapped in order.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import galmeren.com.haiLive.constant.Constants;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J46: a room from the home list that is no longer live closes and shows the ended screen with
 * recommended live rooms. A recommended room that has since blacklisted me is refused; another
 * one opens in place of the ended screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLiveEndActivityTest {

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
    public void endedRoomThenRecommendedOne() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User ended = AppSession.read(server, s -> s.byPhone("13800000003"));
        PlayVideoLiveActivity room = Robolectric.buildActivity(PlayVideoLiveActivity.class,
                PlayVideoLiveActivityTest.fromHome(ended)).setup().get();
        waitFor("the ended room closed", room::isFinishing);
        // No play_join request may have been sent by the time the room finishes.
        assertEquals("the closing screen asks no more", 0, DiscoverSession.sent(Constants.path.play_join));
        Intent end = shadowOf(room).getNextStartedActivity();
        assertEquals(UserLiveEndActivity.class.getName(), end.getComponent().getClassName());
        // The ended screen receives the ended anchor's avatar under liveIcon.
        assertEquals(ended.avatar, end.getStringExtra("liveIcon"));

        UserLiveEndActivity activity = Robolectric.buildActivity(UserLiveEndActivity.class, end).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("recommended rooms", () -> activity.userBaseDataBeans.size() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // The ids are read after loading, because the backend's order decides which row becomes
        // the refusing one.
        long refusing = activity.userBaseDataBeans.get(0).getUserId();
        long open = activity.userBaseDataBeans.get(1).getUserId();
        // The blacklist is added after the list is shown, so that row is still offered and the
        // refusal has to come from the tap.
        AppSession.read(server, s -> s.roomOf(s.user(refusing)).blacks.add(me.id));

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fg_home_att_icon_iv));
        waitFor("refused", () -> "您已被加入此直播间黑名单，不可进入".equals(ShadowToast.getTextOfLatestToast()));
        // A refused tap leaves the ended screen open.
        assertFalse(activity.isFinishing());

        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fg_home_att_icon_iv));
        waitFor("the other room opened", activity::isFinishing);
        // The room started in its place belongs to the second recommended anchor and is passed
        // under KEY_ANCHORID.
        assertEquals(open, shadowOf(activity).getNextStartedActivity().getLongExtra(PlayVideoLiveActivity.KEY_ANCHORID, 0));
    }
}
