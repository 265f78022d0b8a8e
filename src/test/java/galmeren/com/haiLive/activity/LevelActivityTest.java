/*
 * Checks LevelActivity's two pages for user 13900000000: the wealth page shows the level the store
 * computes from the user's wealth experience and a level table of 52 rows. The charm experience is
 * set inside level 50 before the screen opens, so the charm page must show Lv.50 with progress
 * "0".
 */
package galmeren.com.haiLive.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * J57: Me → 我的等级 shows my wealth and charm levels, the progress to the next one and the level
 * tables; at the top level (no next level) the progress stays 0.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void levelsAndTopLevel() throws Exception {
        Store.User me = MeSession.login(server, "13900000000");
        // The expected wealth level comes from Store.level on the seeded experience rather than a
        // fixed number.
        int wealth = AppSession.read(server, s -> Store.level(me.wealthExp));
        // Charm experience is set 10 above the minimum for level 50, so the level is 50, and by
        // the class's own note the progress stays 0 there even with experience above the minimum.
        AppSession.read(server, s -> me.charmExp = Store.minExp(50) + 10);

        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View wealthPage = page(pager, 0);
        // Also waits until the level table's adapter holds 52 rows.
        waitFor("wealth level", () -> text(wealthPage, R.id.tv_level).equals("Lv." + wealth)
                && ((RecyclerView) wealthPage.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 52);

        // The pager moves to the charm page before its view is fetched and polled.
        pager.setCurrentItem(1);
        View charmPage = page(pager, 1);
        waitFor("charm level", () -> text(charmPage, R.id.tv_level).equals("Lv.50"));
        assertEquals("0", text(charmPage, R.id.tv_progress));
    }

    private static View page(ViewPager pager, int position) {
        // Fetches the fragment at this position through the pager's adapter and returns its root
        // view.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
