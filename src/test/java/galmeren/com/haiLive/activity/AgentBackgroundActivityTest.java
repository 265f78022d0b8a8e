/*
 * Runs the agent transfer screen end to end against a per-test backend. The logged-in user's
 * balance loads first. The transfer button and the search then refuse their bad cases on the spot.
 * A search by ID number fills the result row, and a confirmed transfer of 1000 coins lowers my
 * shown balance and raises the found user's currency in the store.
 */
package galmeren.com.haiLive.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
 * J68: Me → 代理后台: no transfer before a user is picked, not to myself; the user found by ID gets
 * the coins after the confirmation, and my balance drops.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentBackgroundActivityTest {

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
    public void transferToAFoundUser() throws Exception {
        Store.User me = MeSession.login(server, "13900000000");
        Store.User to = AppSession.read(server, s -> s.byPhone("13900000001"));
        AgentBackgroundActivity activity = Robolectric.buildActivity(AgentBackgroundActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_cur_balance);
        // The balance is shown with two decimals, and 5000000 is what this login starts with.
        waitFor("my balance", () -> balance.getText().toString().equals("5000000.00"));

        click(activity.findViewById(R.id.tv_transfer));
        // No user has been searched yet, so the refusal comes at once, without waiting.
        assertTrue(ShadowToast.showedToast("请选择用户"));
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(String.valueOf(me.idNumber));
        click(activity.findViewById(R.id.tv_search));
        // Searching my own ID number is refused without a wait, so this check runs before any
        // request goes out.
        assertTrue(ShadowToast.showedToast("不能给自己转账"));

        search.setText(String.valueOf(to.idNumber));
        click(activity.findViewById(R.id.tv_search));
        // The result row becomes visible only after the backend's answer arrives.
        waitFor("the user found", () -> activity.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        assertEquals("路人", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_transfer_num)).setText("1000");
        click(activity.findViewById(R.id.tv_transfer));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 5000000 − 1000 gives the 4999000.00 shown once the reply is in.
        waitFor("the transfer", () -> balance.getText().toString().equals("4999000.00"));
        assertTrue(ShadowToast.showedToast("转账成功"));
        // The receiver's currency is read from the store, not the screen: 21000 after the 1000
        // arrived.
        assertEquals(21000L, (long) AppSession.read(server, s -> to.currency));
    }
}
