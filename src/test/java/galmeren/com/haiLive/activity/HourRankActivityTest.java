/*
 * Checks the hourly ranking screen, opened straight by Intent. The test clears the gift logs and
 * seeds two gifts at fixed times of today so each lands in its own slot. The first slot must list
 * 阿星, and tapping rb_time2 must list 可乐 with its raw currency. The count of hourRanking requests
 * must be exactly two, and a tap on the slot already shown must add none.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.constant.Constants;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.layout;
import static galmeren.com.haiLive.activity.DiscoverSession.sent;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;

/**
 * J74: the hourly challenge ranking (opened by Intent, nothing in the app leads to it) lists the
 * anchors of today's first slot, another slot on tap; tapping the slot already shown asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HourRankActivityTest {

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
    public void slotsOfTodayAndNoRequestForTheShownSlot() throws Exception {
        Store.User rich = DiscoverSession.login(server, "13900000000");
        // Local midnight in epoch milliseconds; the gifts are placed from it so they do not depend
        // on the current hour.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        AppSession.read(server, s -> {
            s.giftLogs.clear(); // the seeded gifts of the last minutes fall in a slot of today
            // 3600_000 ms is one hour, so this gift is at 01:00 today and the next at 9 ×
            // 3,600,000 = 32,400,000 ms, 09:00; the test expects the first slot to hold 01:00 and
            // rb_time2 to hold 09:00.
            DiscoverSession.gift(s, rich, user(s, "阿星"), 90_000_000, today + 3600_000L);
            DiscoverSession.gift(s, rich, user(s, "可乐"), 80_000_000, today + 9 * 3600_000L);
            return null;
        });

        HourRankActivity act = Robolectric.buildActivity(HourRankActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        waitFor("first slot", () -> list.getAdapter().getItemCount() > 0);
        // The list is laid out so getChildAt(0) returns a bound row.
        layout(list);
        assertEquals("阿星", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("红人段位挑战赛", text(act.getWindow().getDecorView(), R.id.title_tv));

        click(act.findViewById(R.id.rb_time2));
        waitFor("second slot", () -> {
            // Layout runs inside the poll because the rows change only after the tap's answer and
            // children are rebound on layout.
            layout(list);
            return list.getChildCount() > 0 && text(list.getChildAt(0), R.id.tv_name).equals("可乐");
        });
        // The currency is shown as the plain number, 80000000, with no formatting.
        assertEquals("80000000", text(list.getChildAt(0), R.id.tv_currency));

        int asked = sent(Constants.path.hourRanking);
        // Two requests: one for the first slot on opening, one for the tap on rb_time2.
        assertEquals(2, asked);
        click(act.findViewById(R.id.rb_time2));
        assertEquals(asked, sent(Constants.path.hourRanking));
    }
}
