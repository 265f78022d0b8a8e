/*
 * Exercises DanmuManager's queues of entry banners over an empty FrameLayout. Its Handler runs on
 * the main looper, so posted work happens when the test idles that looper. Each handle call queues
 * an entry, and only one room-entry banner is added at a time. onUserroomCanShow lets the next
 * queued entry in, and it appears as a new child of the root. Room entries, VIP entries and
 * rank-ups are queued apart, and the tests check that one kind does not take another's turn.
 */
package galmeren.com.haiLive.danmu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;

@RunWith(RobolectricTestRunner.class)
public class DanmuManagerTest {

    private FrameLayout root;
    private DanmuManager manager;

    @Before
    public void managerOverAnEmptyScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        manager = new DanmuManager(activity, root, new Handler(getMainLooper()));
        manager.setLifecycle(activity.getLifecycle());
    }

    private static LiveChatDataBean entering(String nickName) {
        LiveChatDataBean bean = new LiveChatDataBean();
        bean.setNickName(nickName);
        return bean;
    }

    /** One room entry shows at a time; the others wait and come out first in, first out. */
    @Test
    public void roomEntriesWaitTheirTurnInArrivalOrder() {
        // Three entries arrive while nothing is showing; the first shows and the others wait, so
        // idling leaves one child.
        manager.handleUserRoom(entering("a"));
        manager.handleUserRoom(entering("b"));
        manager.handleUserRoom(entering("c"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, root.getChildCount());

        manager.onUserroomCanShow();
        shadowOf(getMainLooper()).idle();
        // Releasing the turn shows the next in line, "b", added after the first banner as child 1.
        assertEquals(2, root.getChildCount());
        TextView name = root.getChildAt(1).findViewById(R.id.chat_name);
        assertEquals("b", name.getText().toString());
    }

    /** A VIP entry after the first one shows as VIP; rank-ups and room entries keep separate turns. */
    @Test
    public void vipEntriesAndRankUpsKeepTheirOwnTurns() {
        manager.handleUserRoomVip(entering("vip1"));
        manager.onUserroomCanShow();
        // vip1 shows and the release frees the turn, so vip2 comes out next as a UserRoomVipLayout
        // at child 1.
        manager.handleUserRoomVip(entering("vip2"));
        shadowOf(getMainLooper()).idle();
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(1) instanceof UserRoomVipLayout);

        manager.handleRankUp(entering("rank1"));
        manager.handleRankUp(entering("rank2"));
        manager.handleUserRoom(entering("a"));
        manager.handleUserRoom(entering("b"));
        shadowOf(getMainLooper()).idle();
        manager.onUserroomCanShow();
        shadowOf(getMainLooper()).idle();
        // Rank-ups queued before the room entries do not take their turn: after one more release
        // the newest child is a room-entry layout for "b", the second room entry.
        View shown = root.getChildAt(root.getChildCount() - 1);
        assertTrue(shown instanceof UserroomLayout);
        assertEquals("b", ((TextView) shown.findViewById(R.id.chat_name)).getText().toString());
    }
}
