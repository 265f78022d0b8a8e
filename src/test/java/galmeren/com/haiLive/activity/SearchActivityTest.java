/*
 * Runs the search screen against a per-test backend, logged in as a seeded user, and checks its
 * list against the backend's answers. The user_search requests that were sent and answered are
 * counted through DiscoverSession, so the typed query goes in only after the screen's own earlier
 * searches have replied. A search by ID number must give one row, whose click starts the profile
 * screen with that user's id; a word that matches nobody must empty the list.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import galmeren.com.haiLive.constant.Constants;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.layout;
import static galmeren.com.haiLive.activity.DiscoverSession.sent;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: search users by nickname or ID from the home screen's search; a found user opens their
 * profile; a word nobody matches empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
    public void searchOpensTheProfileOfTheUserFound() throws Exception {
        DiscoverSession.login(server, "13900000000");
        // Found by nickname in the store; its idNumber is typed below and its id is checked in the
        // profile intent.
        Store.User cola = AppSession.read(server, s -> user(s, "可乐"));

        SearchActivity act = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = act.findViewById(R.id.act_sh_et);
        RecyclerView list = act.findViewById(R.id.act_search_rv);

        // the searches it makes on opening and on focus (empty text) must answer first, or their
        // empty list may come last
        String search = Constants.path.user_search;
        // sent(search) > 0 makes sure at least one opening search has gone out before the two
        // counts are compared.
        waitFor("the searches on opening", () -> sent(search) > 0 && DiscoverSession.answered() == sent(search));
        field.setText(String.valueOf(cola.idNumber));
        waitFor("the user with that ID", () -> list.getAdapter().getItemCount() == 1);
        // Lays out the list so that its first child view exists to be read and clicked.
        layout(list);
        assertEquals("可乐", text(list.getChildAt(0), R.id.act_sh_name_tv));
        click(list.getChildAt(0).findViewById(R.id.act_sh_item_rl));
        Intent profile = shadowOf(act).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the user's internal id, not the ID number that was typed.
        assertEquals(cola.id, profile.getLongExtra("anchorId", 0));

        field.setText("没有这个人");
        waitFor("no user", () -> list.getAdapter().getItemCount() == 0);
    }
}
