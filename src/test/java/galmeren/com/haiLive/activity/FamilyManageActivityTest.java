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
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.activity.MeSession.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J66: 我的家族 → 家族管理 lists today's broadcasts of my family's members; pulling for more at the
 * end says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageActivityTest {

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
    public void membersLiveToday() throws Exception {
        MeSession.login(server, "13800000001");
        FamilyManageActivity activity = Robolectric.buildActivity(FamilyManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("the members", () -> list.getAdapter().getItemCount() == 2);

        ((SmartRefreshLayout) activity.findViewById(R.id.smart_refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowToast.showedToast("没有更多数据"));
    }
}
