/*
 * Follows and unfollows the anchor 可乐 from AnchorInfoActivity while logged in as 13900000001,
 * opening the profile through an anchorId extra. After each tap the test checks the label and fan
 * count at once, then polls the store's follows map. A second profile opened from scratch shows
 * that the state survives a fresh load. A last profile opened on the user's own id shows the
 * follow row hidden.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;

/**
 * J16: follow and unfollow from a profile (BaseActivity's addAtt / deleteAtt): the label and the
 * fan count change at once and are what the profile shows when opened again; one's own profile
 * offers no follow button.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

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
    public void followThenUnfollow() throws Exception {
        Store.User me = DiscoverSession.login(server, "13900000001");
        Store.User cola = AppSession.read(server, s -> user(s, "可乐"));

        AnchorInfoActivity act = open(cola.id);
        // 可乐 starts with one fan in the seeded data, so following must raise the count to "2" and
        // unfollowing bring it back to "1".
        assertEquals("关注", text(act.getWindow().getDecorView(), R.id.anchor_gz_tv));
        assertEquals("1", text(act.getWindow().getDecorView(), R.id.tv_fans_num));
        click(act.findViewById(R.id.anchor_gz_ll));
        // Checked right after the click with no wait: the label and count change before the
        // backend answers, and the waitFor below then confirms the store.
        assertEquals("已关注", text(act.getWindow().getDecorView(), R.id.anchor_gz_tv));
        assertEquals("2", text(act.getWindow().getDecorView(), R.id.tv_fans_num));
        // Polls the store until the logged-in user's follows map holds a key for 可乐's id.
        waitFor("the follow stored", () -> AppSession.read(server, s -> me.follows.containsKey(cola.id)));

        // A new activity loads the profile again, so its label and count come from the backend and
        // not from the first screen's local change.
        AnchorInfoActivity again = open(cola.id);
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.anchor_gz_tv));
        assertEquals("2", text(again.getWindow().getDecorView(), R.id.tv_fans_num));
        click(again.findViewById(R.id.anchor_gz_ll));
        assertEquals("关注", text(again.getWindow().getDecorView(), R.id.anchor_gz_tv));
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.tv_fans_num));
        waitFor("the follow removed", () -> AppSession.read(server, s -> !me.follows.containsKey(cola.id)));

        AnchorInfoActivity mine = open(me.id);
        // On one's own profile the follow row is GONE rather than showing a follow label.
        assertEquals(View.GONE, mine.findViewById(R.id.achor_msg_att_ll).getVisibility());
    }

    private AnchorInfoActivity open(long anchorId) {
        AnchorInfoActivity act = Robolectric.buildActivity(AnchorInfoActivity.class,
                new Intent().putExtra("anchorId", anchorId)).setup().get();
        // A non-empty id label is the sign that the profile has loaded; every other field is read
        // only after it.
        waitFor("the profile", () -> !text(act.getWindow().getDecorView(), R.id.anchor_id_tv).isEmpty());
        return act;
    }
}
