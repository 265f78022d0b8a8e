/*
 * Checks the bag screen against a fresh local backend for each test, stopped afterwards. The test
 * logs in and waits for the empty state. It then writes a prop straight into the backend's user
 * record and pauses and resumes the activity so the screen shows it. Last, it clicks the use
 * button and reads the backend to confirm the equipped prop id.
 */
package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * J59: Me → 我的背包: an empty bag says so; with a mount in it (shown again on return) 装备 equips
 * it and the button turns to 卸下.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBagActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // The null check matters when startBackend threw: a second exception from here would hide
        // the first one.
        if (server != null) server.stop();
    }

    @Test
    public void equipAMount() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        // setup() runs create, start and resume, so the bag request is already on its way before
        // the first wait.
        ActivityController<MyBagActivity> controller = Robolectric.buildActivity(MyBagActivity.class).setup();
        MyBagActivity activity = controller.get();
        TextView empty = activity.findViewById(R.id.tv_empty_layout);
        // This polls rather than asserting at once because the bag reply arrives asynchronously.
        waitFor("the empty bag", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("您还未拥有座驾", empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_use).getVisibility());

        // Adds prop 2 with an expiry one day ahead (86400000 ms = 24 × 60 × 60 × 1000). The map's
        // return value is ignored; read is only a way to touch server state.
        AppSession.read(server, s -> me.props.put(2L, System.currentTimeMillis() + 86400000L));
        // Pausing and resuming makes the screen load the bag again. Without it the list would keep
        // the empty result from the first load.
        controller.pause().resume();
        RecyclerView list = activity.findViewById(R.id.my_bag_rv);
        TextView use = activity.findViewById(R.id.tv_use);
        waitFor("my mount", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("装备", use.getText().toString());

        click(use);
        waitFor("the mount equipped", () -> use.getText().toString().equals("卸下"));
        // The cast unboxes the read result so that the long overload of assertEquals is chosen.
        assertEquals(2L, (long) AppSession.read(server, s -> me.defProp));
    }
}
