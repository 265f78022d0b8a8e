package galmeren.com.haiLive.activity;

import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.activity.MeSession.click;
import static galmeren.com.haiLive.activity.MeSession.waitFor;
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
        server = MeSession.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void ownLevelRefusedOtherLevelOrderedUnpaid() throws Exception {
        Store.User me = MeSession.login(server, "13900000000");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView buy = activity.findViewById(R.id.act_vip_ktvip_tv);

        pager.setCurrentItem(1);
        assertEquals("已开通", buy.getText().toString());
        click(buy);
        assertTrue(ShadowToast.showedToast("您已开通此级别会员"));

        pager.setCurrentItem(2);
        click(buy);
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("贵族·进士", ((TextView) pop.getContentView().findViewById(R.id.vip_type_tv)).getText().toString());
        click(pop.getContentView().findViewById(R.id.zfy_pay_rl));
        waitFor("the VIP order", () -> MeSession.read(server, s -> s.orders.values().stream()
                .anyMatch(o -> o.userId == me.id && o.type == 2 && o.rechargeType == 3 && !o.paid)));

        assertEquals(2, AppConfig.getInstance().getInt("vipLevel", 0));
        assertEquals(2, (int) MeSession.read(server, s -> me.vipLevel));
        assertFalse(activity.isFinishing());
    }
}
