package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.wxapi.WXPayEntryActivity;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J58: Me → 贵族 (no extras): the level I have is refused with a toast; another one opens the
 * payment sheet, and Alipay (unpaid here) leaves an unpaid order and my level as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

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
    public void ownLevelRefusedOtherLevelOrderedUnpaid() throws Exception {
        Store.User me = MeSession.login(server, "13900000000");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        TextView buy = buyOnPage(activity, 1);
        assertEquals("已开通", buy.getText().toString());
        click(buy);
        assertTrue(ShadowToast.showedToast("您已开通此级别会员"));

        click(buyOnPage(activity, 2));
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("贵族·进士", ((TextView) pop.getContentView().findViewById(R.id.vip_type_tv)).getText().toString());
        click(pop.getContentView().findViewById(R.id.zfy_pay_rl));
        waitFor("the VIP order", () -> AppSession.read(server, s -> s.orders.values().stream()
                .anyMatch(o -> o.userId == me.id && o.type == 2 && o.rechargeType == 3 && !o.paid)));

        assertEquals(2, AppConfig.getInstance().getInt("vipLevel", 0));
        assertEquals(2, (int) AppSession.read(server, s -> me.vipLevel));
        assertFalse(activity.isFinishing());
    }

    /**
     * J58 by WeChat Pay: the order is placed and WeChat (not here) is asked; when WeChat hands the
     * app a successful result, the screen reloads my level. The payment itself is made by the test.
     */
    @Test
    public void wechatResultRefreshesTheLevel() throws Exception {
        Store.User me = MeSession.login(server, "13900000000");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        TextView buy = buyOnPage(activity, 2);
        click(buy);
        click(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wx_pay_rl));
        waitFor("the WeChat order", () -> AppSession.read(server, s -> s.orders.values().stream()
                .anyMatch(o -> o.userId == me.id && o.type == 2 && !o.paid)));

        // test only: the order is paid, and WeChat hands its result to the app's pay entry
        AppSession.read(server, s -> me.vipLevel = 3);
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args result = new MMessageActV2.Args();
        result.targetPkgName = activity.getPackageName();
        result.targetClassName = WXPayEntryActivity.class.getName();
        result.bundle = new Bundle();
        paid.toBundle(result.bundle);
        result.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, result);
        Intent entry = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, entry).setup().get().isFinishing());

        waitFor("my new level", () -> AppConfig.getInstance().getInt("vipLevel", 0) == 3
                && buy.getText().toString().equals("已开通"));
    }

    /** The buy button, with the pager on this level's page. */
    private static TextView buyOnPage(VipActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        return activity.findViewById(R.id.act_vip_ktvip_tv);
    }
}
