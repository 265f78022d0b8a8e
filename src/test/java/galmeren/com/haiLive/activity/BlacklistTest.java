/*
 * Drives a profile screen against a local backend: the seed user logs in, the profile of 阿星 is
 * opened, and its more menu first blocks and then unblocks them. After each step the test waits on
 * the blocked banner's visibility and checks that the message and follow bar shows the opposite.
 * It then reads the server store to confirm that the blacklist holds, or no longer holds, that id.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: block and unblock from a profile's more menu: the blocked banner replaces the message and
 * follow bar, and the menu then offers removal instead of a second block.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped in tearDown; the test reads and changes its store
        // directly through AppSession.read.
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void blockThenUnblock() throws Exception {
        Store.User me = DiscoverSession.login(server, "13900000000");
        Store.User star = AppSession.read(server, s -> user(s, "阿星"));
        AnchorInfoActivity act = Robolectric.buildActivity(AnchorInfoActivity.class,
                new Intent().putExtra("anchorId", star.id)).setup().get();
        // The id field fills only after the profile has loaded from the server, so the menu is not
        // opened before the screen knows whom it shows.
        waitFor("the profile", () -> !text(act.getWindow().getDecorView(), R.id.anchor_id_tv).isEmpty());

        choose(act, "加入黑名单");
        waitFor("blocked", () -> act.findViewById(R.id.anchor_bl_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, act.findViewById(R.id.achor_msg_att_ll).getVisibility());
        // Reads the store instead of trusting the screen, so the block must have reached the
        // server and not just changed the layout.
        assertEquals(true, AppSession.read(server, s -> me.blacks.contains(star.id)));

        // The same second menu item must now read as removal; choose asserts the label before
        // tapping, so a menu that still offers a block fails here.
        choose(act, "移除黑名单");
        waitFor("unblocked", () -> act.findViewById(R.id.anchor_bl_rl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.achor_msg_att_ll).getVisibility());
        assertEquals(false, AppSession.read(server, s -> me.blacks.contains(star.id)));
    }

    /** Opens the more menu and taps its second item, which must read as given. */
    private static void choose(AnchorInfoActivity act, String label) {
        click(act.findViewById(R.id.anchor_more_iv));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The label check on item 1 means a menu whose order has changed fails the test instead of
        // tapping the wrong entry.
        assertEquals(label, menu.getListView().getAdapter().getItem(1).toString());
        menu.getListView().performItemClick(null, 1, 1);
        // Runs the main looper so the click handler and the work it posts happen before waitFor
        // starts polling.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
