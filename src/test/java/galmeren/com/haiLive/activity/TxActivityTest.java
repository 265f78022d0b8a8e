/*
 * Checks the withdrawal screen for a seeded user whose bean balance and Alipay account are set in
 * the backend store before the activity opens. The test waits for the wallet reply to fill in the
 * account, then checks the amount shown, the refusal of an empty amount, the cap on a larger typed
 * amount, and a withdrawal that finishes the screen with RESULT_OK and lowers the stored balance.
 */
package galmeren.com.haiLive.activity;

import android.app.Activity;
import android.content.Intent;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * J62: wallet → 嗨豆 → 提现 shows the whole yuan my beans are worth (55000 beans: 5, not rounded
 * up), refuses an empty amount, caps a larger one and withdraws to my Alipay account.
 */
@RunWith(RobolectricTestRunner.class)
public class TxActivityTest {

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
    public void withdrawWithinTheBalance() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        // The lambda has to return a value, so it returns its last assignment; only the three
        // field changes matter.
        AppSession.read(server, s -> {
            me.bean = 55000;
            me.alipay = "lu@example.com";
            return me.alipayName = "路人";
        });
        TxActivity activity = Robolectric.buildActivity(TxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxActivity.class)).setup().get();
        TextView money = activity.findViewById(R.id.act_money_tv);
        TextView account = activity.findViewById(R.id.act_tx_zfb_account_tv);
        waitFor("the wallet", () -> account.getText().toString().equals("lu@example.com"));
        // Checked after the wait so that the wallet data has been applied.
        assertEquals("5", money.getText().toString());

        click(activity.findViewById(R.id.act_tx_cm_tv));
        assertTrue(ShadowToast.showedToast("金额不能为空！"));

        EditText amount = activity.findViewById(R.id.act_amount_ed);
        amount.setText("6");
        // The typed 6 is replaced by the 5 that is available, so the field never holds more than
        // the balance allows.
        assertEquals("5", amount.getText().toString());
        click(activity.findViewById(R.id.act_tx_cm_tv));
        waitFor("the withdrawal", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("提现成功！"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Withdrawing 5 leaves 55000 − 50000 = 5000 beans, which makes one yuan 10000 beans here.
        assertEquals(5000L, (long) AppSession.read(server, s -> me.bean));
    }
}
