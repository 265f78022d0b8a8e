package galmeren.com.haiLive.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.utils.BigDecimalUtil;

import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J66: 我的家族 → 家族管理 lists today's broadcasts of my family's members and the family's beans
 * of the day; pulling for more at the end says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageActivityTest {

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
    public void membersLiveToday() throws Exception {
        Store.User me = MeSession.login(server, "13800000001");
        AppSession.read(server, s -> {
            // today's gifts only: 20000 to me and 10000 to 可乐, half of each in beans
            s.giftLogs.clear();
            DiscoverSession.gift(s, s.byPhone("13900000000"), me, 20_000, System.currentTimeMillis());
            DiscoverSession.gift(s, s.byPhone("13900000000"), s.byPhone("13800000002"), 10_000, System.currentTimeMillis());
            return null;
        });
        FamilyManageActivity activity = Robolectric.buildActivity(FamilyManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("the members", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // each row shows the family's beans of the day
        for (int row = 0; row < 2; row++)
            assertEquals(BigDecimalUtil.fmt(15_000L), RoomSession.rowText(list, row, R.id.tv_all_mount));

        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowToast.showedToast("没有更多数据"));
    }
}
