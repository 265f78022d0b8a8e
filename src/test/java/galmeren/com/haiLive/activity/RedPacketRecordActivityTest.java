/*
 * Seeds one red packet straight into the backend with a single grab by the logged-in user. The
 * test opens the record screen and switches to the received page, then polls until that page's
 * fragment has a view and its first row shows the grabbed amount. It triggers load-more and then
 * follows the row into the detail screen, rebuilt from the captured intent, to check the shown
 * numbers.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.RedPacketRecordFragment;

import static galmeren.com.haiLive.activity.RoomSession.idleFor;
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37: the red-packet list's history opens on "我发出的"; "我收到的" lists the packet I grabbed, and
 * its row opens the detail (redPacketId, position 1) with my share and the claims. Loading more at
 * the end of the list says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRecordActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receivedPacketAndItsDetail() {
        Store.User me = RoomSession.login(server, "13900000001");
        // The packet is built by hand so the numbers are known. amount is 50000 and amountLast is
        // 49700, which is 50000 minus the 300 grabbed. size 5 with one grab shows as 1/5. odds of
        // 1.8 and punishNumber 3 also appear on the detail screen.
        long packetId = AppSession.read(server, s -> {
            Store.RedPacket p = new Store.RedPacket();
            p.id = s.nextId();
            p.userId = s.byPhone("13900000000").id;
            p.roomId = s.byPhone("13800000001").roomId;
            p.amount = 50000;
            p.amountLast = 49700;
            p.size = 5;
            p.odds = new BigDecimal("1.8");
            p.punishNumber = 3;
            p.createTime = System.currentTimeMillis();
            // The grab is stored as a JSON object whose userId is me, which is what puts the
            // packet on my received list.
            JSONObject grab = new JSONObject();
            grab.put("userId", me.id);
            grab.put("amount", 300);
            grab.put("punish", false);
            grab.put("penalty", 0);
            grab.put("createTime", System.currentTimeMillis());
            p.grabs.add(grab);
            s.redPackets.put(p.id, p);
            return p.id;
        });

        RedPacketRecordActivity activity = Robolectric.buildActivity(RedPacketRecordActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // This selects page 1, the received list. Page 0 is where the screen opens.
        pager.setCurrentItem(1);
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the packet I grabbed", () -> {
            // instantiateItem returns the adapter's fragment for position 1. Its view can be null
            // until created, so it is rechecked on every poll.
            RedPacketRecordFragment page = (RedPacketRecordFragment) pager.getAdapter().instantiateItem(pager, 1);
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.red_packet_rv);
            // The list shows the 300 grab as 300.00, while the detail screen shows it as 300.
            return list[0] != null && rowText(list[0], 0, R.id.tv_compensation_total).equals("300.00");
        });

        // The cast assumes the list sits directly inside the SmartRefreshLayout.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list[0].getParent();
        refresh.autoLoadMore();
        // Idling gives the load-more request and its reply time to run before the toast is read.
        idleFor(2000);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_red_packet).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(packetId, next.getLongExtra("redPacketId", 0));
        // The position extra is 1, the index of the page the row came from.
        assertEquals(1, next.getIntExtra("position", 0));
        RedPacketDetailActivity detail = Robolectric.buildActivity(RedPacketDetailActivity.class, next).setup().get();
        TextView gets = detail.findViewById(R.id.tv_gets);
        // One grab out of a size of 5 gives 1/5, and the odds of 1.8 come from the seeded packet.
        waitFor("the detail", () -> gets.getText().toString().equals("已领取 1/5 ,赔率1.8倍"));
        assertEquals("300", ((TextView) detail.findViewById(R.id.tv_golds)).getText().toString());
        assertEquals("惩罚数字：3", ((TextView) detail.findViewById(R.id.tv_cf_num)).getText().toString());
    }
}
