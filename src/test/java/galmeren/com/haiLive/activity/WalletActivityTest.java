/*
 * Drives the wallet screen against a backend started for each test. The test logs in, sets the
 * bean balance in the backend store, and counts the gifts that user sent. It then opens
 * WalletActivity and reads the total on each pager page. Tapping the title bar's right text starts
 * the detail screen for the current tab, passing the tab index as "whereFg", and the test builds
 * that activity from the recorded intent. Setup must start the backend before any login, and
 * teardown stops it only if it was started.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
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

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J61: Me → 我的钱包 shows my coins on the first tab and my beans on the second; 明细 lists the
 * entries of the tab shown (my bean details are empty, my coin details hold the gifts I sent).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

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
    public void balancesAndDetails() throws Exception {
        Store.User me = MeSession.login(server, "13900000000");
        // The write goes through AppSession.read, so it reaches the store before the activity asks
        // for balances; 123456 must come back formatted as "123456.00".
        AppSession.read(server, s -> me.bean = 123456);
        // Counted before any screen opens, so the coin detail list must end up with exactly this
        // many rows.
        long gifts = AppSession.read(server, s -> s.giftLogs.stream().filter(g -> g.from == me.id).count());

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        ViewPager pager = wallet.findViewById(R.id.view_pager);
        View coins = page(pager, 0);
        waitFor("coin balance", () -> text(coins, R.id.fg_zb_total_tv).equals("5000000.00"));
        // The detail button follows the current page, so the pager is left on index 1 for the bean
        // details opened next.
        pager.setCurrentItem(1);
        View beans = page(pager, 1);
        waitFor("bean balance", () -> text(beans, R.id.fg_zd_total_tv).equals("123456.00"));

        click(wallet.findViewById(R.id.right_tv));
        Intent beanDetails = shadowOf(wallet).getNextStartedActivity();
        // Index 1 is the bean tab; the -1 default makes a missing extra fail here.
        assertEquals(1, beanDetails.getIntExtra("whereFg", -1));
        WalletDetailActivity empty = Robolectric.buildActivity(WalletDetailActivity.class, beanDetails).setup().get();
        waitFor("no bean entries", () -> empty.findViewById(R.id.tv_empty_layout).getVisibility() == View.VISIBLE);

        pager.setCurrentItem(0);
        click(wallet.findViewById(R.id.right_tv));
        WalletDetailActivity details = Robolectric.buildActivity(WalletDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view);
        waitFor("coin entries", () -> list.getAdapter().getItemCount() == gifts);
        assertEquals("哈币明细", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        // Measuring and laying out at a fixed 720x1280 makes the RecyclerView create row views;
        // before layout it has no children for getChildAt(0) to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The first row is a gift this user sent, so its amount carries a minus sign.
        assertTrue(text(list.getChildAt(0), R.id.wl_money_tv).startsWith("-"));
        assertTrue(text(list.getChildAt(0), R.id.wl_type_item_tv).startsWith("送出"));
    }

    private static View page(ViewPager pager, int position) {
        // Casts the pager's adapter to FragmentPagerAdapter and returns the root view of the
        // fragment it gives for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
