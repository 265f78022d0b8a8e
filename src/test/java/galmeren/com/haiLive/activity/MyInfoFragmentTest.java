/*
 * Opens MainActivity on the Me tab after a backend login and checks what the tab shows; meTab is
 * the entry path for both tests. The charging test opens the options dialog twice and picks an
 * item through Robolectric shadows. After each pick it idles the main looper so the item handler
 * runs. It then checks local config, the backend's user record and the OkHttp log.
 */
package galmeren.com.haiLive.activity;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab. J53: my profile summary, coins and beans, the agent entry for an agent. J64: choosing
 * the charging state already set only says so; the other one switches private-message charging.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoFragmentTest {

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

    private MainActivity meTab(String phone) throws Exception {
        MeSession.login(server, phone);
        // The flag has to be stored before buildActivity so that it is already in config when
        // MainActivity's setup runs.
        AppConfig.getInstance().putBoolean("isFirstInstall", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the bottom radio button switches to the Me fragment, which owns every view
        // looked up afterwards.
        click(main.findViewById(R.id.fg_myinfo_rb));
        return main;
    }

    @Test
    public void profileSummary() throws Exception {
        MainActivity main = meTab("13900000000");
        // Both conditions are polled together because the data arrives asynchronously. The name,
        // verification and family asserts run only after this wait.
        waitFor("my wallet and the agent entry", () -> text(main, R.id.fg_my_info_money_tv).equals("500.00万")
                && main.findViewById(R.id.rl_agent_background).getVisibility() == View.VISIBLE);
        assertEquals("土豪", text(main, R.id.fg_my_info_name_tv));
        assertEquals("已实名", text(main, R.id.fg_my_info_ver_tv));
        assertEquals("暂无家族", text(main, R.id.fg_my_info_fm_tv));
    }

    @Test
    public void privateMessageCharging() throws Exception {
        // The record is fetched first so the isFree check at the end reads the same object the
        // server updates.
        Store.User me = AppSession.read(server, s -> s.byPhone("13900000001"));
        MainActivity main = meTab("13900000001");
        assertEquals("关闭", text(main, R.id.fg_my_info_sh));

        click(main.findViewById(R.id.fg_my_info_ck_sx_rl));
        // With charging already off (label 关闭), item 1 is the state that is already set, so the
        // app shows a toast and makes no change.
        chooseMenuItem(1);
        assertTrue(ShadowToast.showedToast("私信收费已关闭"));

        click(main.findViewById(R.id.fg_my_info_ck_sx_rl));
        // Item 0 turns charging on, which goes through the server; the label change is therefore
        // awaited.
        chooseMenuItem(0);
        waitFor("charging on", () -> text(main, R.id.fg_my_info_sh).equals("开启"));
        // The default of true makes this fail if the key was never written.
        assertFalse(AppConfig.getInstance().getBoolean("isFree", true));
        assertFalse(AppSession.read(server, s -> me.isFree));
        // the label is set on the main thread: OkHttpUtil logs nothing thrown by the reply's handler
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(OkHttpUtil.class.getName()))
            assertFalse(item.msg, item.msg.startsWith("请求异常"));
    }

    private static void chooseMenuItem(int position) {
        // The cast assumes the latest dialog is the AlertDialog menu opened by the click just
        // before.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The ListView shadow's performItemClick fires the dialog's item listener with this
        // position.
        shadowOf(menu.getListView()).performItemClick(position);
        // Idling runs the main-thread work the listener posted, such as the toast, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        // The cast assumes the id names a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
