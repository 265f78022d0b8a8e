/*
 * Blocks 阿星 in the store and opens the contacts screen at position 3. It checks the four tab
 * titles with their counts, that the blacklist page is current and lists one row, and that the
 * follow tab lists two users with the latest first. Tapping that first row starts a profile
 * carrying its id. A load-more past the last page ends in a toast saying there is no more data.
 * Pages are reached through the pager's FragmentPagerAdapter.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: contacts opened from Me's blacklist entry (position 3): the tabs carry the counts, the
 * blacklist shows first, the follow tab lists whom I follow and a row opens that profile; pulling
 * for more past the last page says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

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
    public void tabsWithCountsAndLists() throws Exception {
        Store.User me = DiscoverSession.login(server, "13900000000");
        Store.User star = AppSession.read(server, s -> user(s, "阿星"));
        Store.User cola = AppSession.read(server, s -> user(s, "可乐"));
        // The block is added straight into the store before the screen opens, so 黑名单(1) below must
        // come from what the server returns.
        AppSession.read(server, s -> me.blacks.add(star.id));

        ContactsActivity act = Robolectric.buildActivity(ContactsActivity.class,
                new Intent().putExtra("position", 3)).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) act.findViewById(R.id.stl_contacts)).getChildAt(0);
        // The tab strip's first child holds one view per tab; all four appear once the counts have
        // loaded.
        waitFor("the tabs", () -> tabs.getChildCount() == 4);
        assertEquals("好友(1)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("关注(2)", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("粉丝(1)", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals("黑名单(1)", ((TextView) tabs.getChildAt(3)).getText().toString());

        ViewPager pager = act.findViewById(R.id.address_book_vp);
        // Position 3 from the intent makes the blacklist page current first.
        assertEquals(3, pager.getCurrentItem());
        RecyclerView blocked = list(pager, 3);
        waitFor("my blacklist", () -> blocked.getAdapter().getItemCount() == 1);

        click(tabs.getChildAt(1));
        RecyclerView follows = list(pager, 1);
        waitFor("whom I follow", () -> follows.getAdapter().getItemCount() == 2);
        // Lays the screen out so the RecyclerView creates its rows and getChildAt(0) is the first
        // visible row.
        layout(act);
        // the latest first
        assertEquals("可乐", text(follows.getChildAt(0), R.id.anchor_list_item_name_tv));
        click(follows.getChildAt(0).findViewById(R.id.anchor_list_rl));
        assertEquals(cola.id, shadowOf(act).getNextStartedActivity().getLongExtra("anchorId", 0));

        SmartRefreshLayout pull = page(pager, 1).findViewById(R.id.fg_anchor_info_srl);
        pull.autoLoadMore();
        // Advances the looper two seconds of its time, so the load-more request and any delayed
        // finish run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView list(ViewPager pager, int position) {
        return page(pager, position).findViewById(R.id.achor_list_rv);
    }

    private static View page(ViewPager pager, int position) {
        // Returns the root view of the fragment the adapter gives for that position; it is null
        // unless that fragment has a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
