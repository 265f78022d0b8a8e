/*
 * Tests the anchor and family ranking screen, launched directly. Before it opens, a gift to 阿星
 * timestamped now is written into the store, so today's list has a known entry. Each pager page
 * holds a RecyclerView that page() digs out. Row 0 of every list is a header, so entries start at
 * row 1. layout() runs before getChildAt, because getChildAt only sees rows that have been laid
 * out.
 */
package galmeren.com.haiLive.activity;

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

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.layout;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;

/**
 * J75: the activity ranking (opened by Intent, nothing in the app leads to it): today's anchors on
 * the first page, yesterday's on 昨日, this week's families on the second page.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorAndFamilyRankActivityTest {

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
    public void anchorsByDayAndFamiliesByWeek() throws Exception {
        Store.User rich = DiscoverSession.login(server, "13900000000");
        // The lambda gets the store and has to return something, hence the null.
        AppSession.read(server, s -> {
            // The current time places this gift in today's period rather than yesterday's.
            DiscoverSession.gift(s, rich, user(s, "阿星"), 90_000_000, System.currentTimeMillis());
            return null;
        });

        AnchorAndFamilyRankActivity act = Robolectric.buildActivity(AnchorAndFamilyRankActivity.class).setup().get();
        ViewPager pager = act.findViewById(R.id.view_pager);
        RecyclerView anchors = page(pager, 0);
        // row 0 is the header (period, rules, column titles)
        waitFor("today's anchors", () -> anchors.getAdapter().getItemCount() > 1);
        layout(anchors);
        // Row 0 is the header, so its currency column holds a title and not a number.
        assertEquals("日流水", text(anchors.getChildAt(0), R.id.tv_currency));
        assertEquals("阿星", text(anchors.getChildAt(1), R.id.tv_name));

        // yesterday: the seed broadcasts of 小美 and 可乐 with their gifts
        click(anchors.getChildAt(0).findViewById(R.id.rb_yesterday));
        // Layout is redone inside the wait because the list is refreshed in place after the
        // switch. Three children means the header plus two anchors.
        waitFor("yesterday's anchors", () -> {
            layout(anchors);
            return anchors.getChildCount() == 3 && !text(anchors.getChildAt(1), R.id.tv_name).equals("阿星");
        });

        // Moving to the second page brings up the families fragment before its list is read.
        pager.setCurrentItem(1);
        RecyclerView families = page(pager, 1);
        waitFor("this week's families", () -> families.getAdapter().getItemCount() > 1);
        layout(families);
        // The family list's row 0 is also a header. There tv_id holds a column title, while in
        // later rows it holds the family head's name.
        assertEquals("家族长昵称", text(families.getChildAt(0), R.id.tv_id));
        assertEquals("星光家族", text(families.getChildAt(1), R.id.tv_name));
        assertEquals("小美", text(families.getChildAt(1), R.id.tv_id));
    }

    /**
     * Takes the RecyclerView from the fragment the adapter gives for that position. getView is
     * null until that fragment has created its view.
     */
    private static RecyclerView page(ViewPager pager, int position) {
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return view.findViewById(R.id.recycler_view);
    }
}
