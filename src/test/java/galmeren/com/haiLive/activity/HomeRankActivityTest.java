package galmeren.com.haiLive.activity;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: the home leaderboards: today's charm ranking on the first tab, this week's on 周榜, the
 * senders on the wealth tab; tapping the period already shown asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRankActivityTest {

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
    public void charmByDayAndWeekThenWealth() throws Exception {
        Store.User rich = DiscoverSession.login(server, "13900000000");
        AppSession.read(server, s -> {
            // today 阿星 gets most and 路人 gives most; over all time 小美 gets most
            long now = System.currentTimeMillis();
            DiscoverSession.gift(s, rich, user(s, "阿星"), 90_000_000, now);
            DiscoverSession.gift(s, user(s, "路人"), user(s, "阿星"), 95_000_000, now);
            DiscoverSession.gift(s, user(s, "路人"), user(s, "小美"), 900_000_000, now - 86400_000L);
            // three small senders, so the wealth list has rows below the top three
            for (String name : new String[]{"小美", "可乐", "阿星"}) DiscoverSession.gift(s, user(s, name), rich, 1000, now);
            return null;
        });

        HomeRankActivity act = Robolectric.buildActivity(HomeRankActivity.class).setup().get();
        ViewPager pager = act.findViewById(R.id.act_rank_vp);
        View charm = page(pager, 0);
        waitFor("today's charm ranking", () -> shown(act, charm).equals("阿星"));
        assertEquals("1.85亿", text(charm, R.id.fg_rank_one_ml_tv));

        int asked = requests();
        click(act.findViewById(R.id.ll_rank_day_tv));
        assertEquals(asked, requests());

        click(act.findViewById(R.id.ll_rank_total_tv));
        waitFor("the total charm ranking", () -> shown(act, charm).equals("小美"));
        assertEquals(asked + 1, requests());

        // the wealth page's first load and the date sent to it are both asked before either answers
        AppSession.read(server, s -> {
            pager.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        });
        View wealth = page(pager, 1);
        waitFor("the wealth ranking", () -> shown(act, wealth).equals("路人"));
        // both answer; the rows are not repeated
        waitFor("both wealth answers", () -> logged("10074 请求成功") == 2);
        RecyclerView rows = wealth.findViewById(R.id.fg_rk_rv);
        assertEquals("the top three, then two rows", 3, rows.getAdapter().getItemCount());
    }

    /** Rank requests built so far (HomeRankRequest logs each body it sends). */
    private static int requests() {
        return logged("请求榜单上行参数");
    }

    private static int logged(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg != null && item.msg.contains(text)) n++;
        return n;
    }

    /** The first place's name (the top three are the list's first row, there once it is laid out). */
    private static String shown(HomeRankActivity act, View page) {
        DiscoverSession.layout(act);
        View name = page.findViewById(R.id.fg_rank_one_name_tv);
        return name == null ? "" : text(page, R.id.fg_rank_one_name_tv);
    }

    private static View page(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
