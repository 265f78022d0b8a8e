/*
 * Opens the week-star ranking screen as the room popup would, with isThisWeek false and the
 * anchor's id. The last-week radio button must start checked, the gift list must hold three
 * entries, and the ranking list must be hidden. Tapping the this-week button must show a two-row
 * ranking with the larger gift count first. Login, waitFor and rowText come from RoomSession
 * rather than AppSession.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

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

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J33: the room's week-star popup opens "上周" (isThisWeek false, the anchor's id). Nobody signed up
 * last week, so the ranking stays hidden; "本周" shows this week's ranking of the anchor's gift.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekStarRankActivityTest {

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
    public void lastWeekEmptyThisWeekRanked() {
        // Logs in as a viewer; the anchor is then looked up by phone in the backend store for its
        // id.
        RoomSession.login(server, "13900000001");
        Store.User anchor = AppSession.read(server, s -> s.byPhone("13800000001"));
        Intent intent = new Intent()
                .putExtra("isThisWeek", false)
                .putExtra("camgirlId", anchor.id);
        WeekStarRankActivity activity = Robolectric.buildActivity(WeekStarRankActivity.class, intent).setup().get();
        RecyclerView gifts = activity.findViewById(R.id.gift_recycler);
        RecyclerView ranking = activity.findViewById(R.id.week_list);

        assertTrue(((RadioButton) activity.findViewById(R.id.tv_last_week)).isChecked());
        // The ranking's visibility is part of the wait because it is decided when the response
        // arrives, not when the screen opens.
        waitFor("last week's gifts", () -> gifts.getAdapter().getItemCount() == 3 && ranking.getVisibility() == View.GONE);

        click(activity.findViewById(R.id.tv_this_week));
        // 可乐 got 19 棒棒糖 more than 小美 this week
        waitFor("this week's ranking", () -> ranking.getVisibility() == View.VISIBLE
                && ranking.getAdapter().getItemCount() == 2 && rowText(ranking, 0, R.id.tv_camgirl_name).equals("可乐"));
        // The second row is read once, since the wait above already ensured two rows and the first
        // name.
        assertEquals("小美", rowText(ranking, 1, R.id.tv_camgirl_name));
    }
}
