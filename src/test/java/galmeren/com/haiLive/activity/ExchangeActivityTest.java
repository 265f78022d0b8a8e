/*
 * Gives the user 100000 beans in the store, opens the exchange screen and waits for that balance
 * and six preset amounts. A lone point must not count as an amount, and 200000 is cut down to the
 * 100000.00 available with a toast. Then 20000 shows its coin value, is committed, and leaves
 * 80000.00 beans and 20000 more coins in the store.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J27: wallet → 嗨豆 → 兑换哈币: a lone point is no amount yet; a custom amount above my beans is
 * cut down to them with a toast; a smaller one is exchanged into coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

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
    public void exchangeCappedThenDone() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        AppSession.read(server, s -> me.bean = 100000);
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class)).setup().get();
        TextView available = activity.findViewById(R.id.fg_zd_dhzb_tv);
        RecyclerView presets = activity.findViewById(R.id.recycler_view);
        waitFor("beans and presets", () -> available.getText().toString().equals("100000.00")
                && presets.getAdapter().getItemCount() == 6);

        EditText amount = activity.findViewById(R.id.fg_zd_dhzd_et);
        // A lone point is typed first, and the field must then still handle the next text as a
        // plain amount.
        amount.setText(".");
        amount.setText("200000");
        // 200000 is more than the 100000 beans, so the field is reset to the full balance with two
        // decimals.
        assertEquals("100000.00", amount.getText().toString());
        assertTrue(ShadowToast.showedToast("超过最大兑换额度，已自动为您调整"));

        amount.setText("20000");
        // One bean buys one coin here: 20000 beans show as = 20000哈币.
        assertEquals("= 20000哈币", ((TextView) activity.findViewById(R.id.zd_tv)).getText().toString());
        click(activity.findViewById(R.id.tv_commit));
        // Waits for both the success toast and the balance refresh, 100000 - 20000 = 80000.00.
        waitFor("the exchange", () -> ShadowToast.showedToast("兑换成功！") && available.getText().toString().equals("80000.00"));
        // 20000L + 20000L is the coins held before the exchange plus the 20000 gained.
        assertEquals(20000L + 20000L, (long) AppSession.read(server, s -> me.currency));
    }
}
