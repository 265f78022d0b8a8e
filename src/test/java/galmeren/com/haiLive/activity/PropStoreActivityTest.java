/*
 * Goes from the bag screen to the store by clicking the right title button and building the store
 * from the intent the bag started. The test waits for three mounts and the first one's price, then
 * buys with the Alipay option. It confirms in the backend that an unpaid order exists and that no
 * prop was granted.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J60: 我的背包 → 座驾商城: the first mount is selected with its monthly price; buying it by Alipay
 * (unpaid here) leaves an unpaid order, the mount not mine and the store open.
 */
@RunWith(RobolectricTestRunner.class)
public class PropStoreActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // The null check matters when startBackend threw: a second exception from here would hide
        // the first one.
        if (server != null) server.stop();
    }

    @Test
    public void buyStaysUnpaid() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        MyBagActivity bag = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the store activity is
        // built from that captured intent.
        click(bag.findViewById(R.id.right_tv));
        PropStoreActivity activity = Robolectric.buildActivity(PropStoreActivity.class,
                shadowOf(bag).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_bag_rv);
        TextView price = activity.findViewById(R.id.tv_price);
        // The list size and the first item's price are polled together because both depend on the
        // asynchronous mount reply.
        waitFor("the mounts", () -> list.getAdapter().getItemCount() == 3 && price.getText().toString().equals("￥ 30/月"));
        assertEquals("购买", ((TextView) activity.findViewById(R.id.tv_buy)).getText().toString());

        click(activity.findViewById(R.id.tv_buy));
        // The buy button opens a payment popup, and the latest popup on the application is that
        // one.
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.tv_zfb_pay));
        // The matching order is type 3 for prop 1, placed by me and still unpaid; anyMatch ignores
        // other orders.
        waitFor("the order", () -> AppSession.read(server, s -> s.orders.values().stream()
                .anyMatch(o -> o.userId == me.id && o.type == 3 && o.propId == 1 && !o.paid)));
        // Props stay empty because nothing is granted until an order is paid.
        assertTrue(AppSession.read(server, s -> me.props.isEmpty()));
        assertFalse(activity.isFinishing());
    }
}
