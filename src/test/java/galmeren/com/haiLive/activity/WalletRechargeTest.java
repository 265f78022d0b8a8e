/*
 * Checks that placing a recharge order from the wallet's coin page leaves the balance as it was.
 * The test waits for five options and the starting balance, then taps the pay button. It then
 * polls the backend's orders for an unpaid one of this user with type 1 and recharge type 1. Both
 * the stored currency and the shown total must still read 20000.
 */
package galmeren.com.haiLive.activity;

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

/**
 * Recharge from the wallet: the first option is preselected and Alipay is the default; the order
 * is placed, Alipay (unpaid here) pays nothing, and my coins stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeTest {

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
    public void alipayOrderStaysUnpaid() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        ViewPager pager = wallet.findViewById(R.id.view_pager);
        View coins = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView options = coins.findViewById(R.id.pop_play_pay_grid_root);
        TextView balance = coins.findViewById(R.id.fg_zb_total_tv);
        // Both conditions sit in one wait, so the tap cannot happen before the options and the
        // balance have loaded.
        waitFor("recharge options", () -> options.getAdapter().getItemCount() == 5
                && balance.getText().toString().equals("20000.00"));

        click(coins.findViewById(R.id.fg_zb_cm_zf_tv));
        // The order reaches the store after the request completes, not during the click, so the
        // store is polled rather than read once.
        waitFor("the order", () -> AppSession.read(server, s -> s.orders.values().stream()
                .anyMatch(o -> o.userId == me.id && o.type == 1 && o.rechargeType == 1 && !o.paid)));
        assertEquals(20000L, (long) AppSession.read(server, s -> me.currency));
        assertEquals("20000.00", balance.getText().toString());
    }
}
