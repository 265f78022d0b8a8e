/*
 * Walks the Alipay binding flow from the withdrawal screen. Tapping its Alipay row starts
 * ZfbAccountActivity, which the test builds from the recorded intent. A bind with only the account
 * filled must show the empty-fields toast. Once the name is filled, the activity finishes and the
 * backend stores the name. Pausing and resuming the withdrawal screen's controller then lets it
 * show the bound account.
 */
package galmeren.com.haiLive.activity;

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
import org.robolectric.android.controller.ActivityController;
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
 * J63: 提现 → 支付宝账号 refuses a missing name, binds account and name, and the withdrawal screen
 * shows the account when it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class ZfbAccountActivityTest {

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
    public void bindAlipay() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        // Kept as a controller rather than the bare activity, so the test can later drive pause
        // and resume.
        ActivityController<TxActivity> tx = Robolectric.buildActivity(TxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxActivity.class)).setup();
        click(tx.get().findViewById(R.id.act_tx_zfb_rl));
        ZfbAccountActivity activity = Robolectric.buildActivity(ZfbAccountActivity.class,
                shadowOf(tx.get()).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.act_zfb_et)).setText("lu@example.com");
        click(activity.findViewById(R.id.act_bind_tv));
        // Checked at once without waiting, so this refusal must be shown synchronously on the
        // click, before any backend round trip.
        assertTrue(ShadowToast.showedToast("账号或者姓名不能为空"));

        ((EditText) activity.findViewById(R.id.act_zfb_name_et)).setText("路人");
        click(activity.findViewById(R.id.act_bind_tv));
        // waitFor polls isFinishing; the activity finishing is the sign that the bind succeeded.
        waitFor("the binding", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功！"));
        assertEquals("路人", AppSession.read(server, s -> me.alipayName));

        // The test relies on the resume to reload the account, since the text was filled before
        // the binding existed.
        tx.pause().resume();
        TextView account = tx.get().findViewById(R.id.act_tx_zfb_account_tv);
        waitFor("the account on the withdrawal screen", () -> account.getText().toString().equals("lu@example.com"));
    }
}
