/*
 * Opens 小美's profile by passing her id as the "anchorId" extra, then checks the header values and
 * the list below them. The list first shows whom she follows and switches to her fans when the fan
 * tab is clicked. Clicking a listed user only records the next Intent, and its anchorId is what
 * gets checked. The private-message tap must give a toast and start nothing.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.layout;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: a user's profile (opened with the anchorId a search result or contact passes): name, ID,
 * counts and follow state, whom they follow and their fans, a listed user's own profile; a private
 * message below level 5 is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorInfoActivityTest {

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
    public void profileWithFollowsAndFans() throws Exception {
        DiscoverSession.login(server, "13900000000");
        Store.User mei = AppSession.read(server, s -> user(s, "小美"));
        Store.User plain = AppSession.read(server, s -> user(s, "路人"));

        AnchorInfoActivity act = Robolectric.buildActivity(AnchorInfoActivity.class,
                new Intent().putExtra("anchorId", mei.id)).setup().get();
        // Fields are read from the decor view. The profile fills in only after the backend
        // replies, and the name appearing is the signal for that.
        waitFor("the profile", () -> text(act.getWindow().getDecorView(), R.id.anchor_name_tv).equals("小美"));
        assertEquals("ID:" + mei.idNumber, text(act.getWindow().getDecorView(), R.id.anchor_id_tv));
        // These are the seeded counts: she follows one user and has two fans, one of whom is the
        // logged-in user, hence the followed state below.
        assertEquals("1", text(act.getWindow().getDecorView(), R.id.tv_att_num));
        assertEquals("2", text(act.getWindow().getDecorView(), R.id.tv_fans_num));
        assertEquals("已关注", text(act.getWindow().getDecorView(), R.id.anchor_gz_tv));

        RecyclerView list = act.findViewById(R.id.anchor_list);
        // The follows list loads by default, and its size matches the follow count above.
        waitFor("whom she follows", () -> list.getAdapter().getItemCount() == 1);
        click(act.findViewById(R.id.ll_fan));
        waitFor("her fans", () -> list.getAdapter().getItemCount() == 2);
        // Rows must be laid out before getChildAt can return them.
        layout(act);
        // the latest fan first
        assertEquals("路人", text(list.getChildAt(0), R.id.anchor_list_item_name_tv));
        click(list.getChildAt(0).findViewById(R.id.anchor_list_rl));
        // The default of 0 means a missing extra fails this match.
        assertEquals(plain.id, shadowOf(act).getNextStartedActivity().getLongExtra("anchorId", 0));

        // my level is 4
        click(act.findViewById(R.id.anchor_sx_ll));
        assertEquals("达到5级可与他人私信", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any Intent is sent, so nothing was started.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
