package galmeren.com.haiLive.danmu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;

@RunWith(RobolectricTestRunner.class)
public class DanmuManagerTest {

    private static LiveChatDataBean entering(String nickName) {
        LiveChatDataBean bean = new LiveChatDataBean();
        bean.setNickName(nickName);
        return bean;
    }

    /** One room entry shows at a time; the others wait and come out first in, first out. */
    @Test
    public void roomEntriesWaitTheirTurnInArrivalOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DanmuManager manager = new DanmuManager(activity, root, new Handler(getMainLooper()));
        manager.setLifecycle(activity.getLifecycle());

        manager.handleUserRoom(entering("a"));
        manager.handleUserRoom(entering("b"));
        manager.handleUserRoom(entering("c"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, root.getChildCount());

        manager.onUserroomCanShow();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, root.getChildCount());
        TextView name = root.getChildAt(1).findViewById(R.id.chat_name);
        assertEquals("b", name.getText().toString());
    }
}
