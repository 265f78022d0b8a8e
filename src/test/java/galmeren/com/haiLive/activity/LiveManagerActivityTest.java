/*
 * Checks the room management screen from start to end under Robolectric, with a backend that is
 * started before each test and stopped after it. The test logs in as a room owner and, in the
 * store, adds that user as an admin of another user's room. It checks that the list shows both
 * rooms with their roles and that tapping the control on the managed room's row starts nothing. It
 * then checks that the owner row's mute entry opens the setting screen, builds that screen from
 * the captured intent, searches for a user and mutes them.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J51: Me → 直播间管理 lists my room and the room I help manage. Admins can't be set for a room I
 * only manage; in my room's mute list, a user found by the search is muted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveManagerActivityTest {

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
    public void muteAUserFoundBySearch() {
        Store.User me = RoomSession.login(server, "13800000001");
        Store.User other = AppSession.read(server, s -> s.byPhone("13800000002"));
        Store.User viewer = AppSession.read(server, s -> s.byPhone("13900000001"));
        // Adding the admin before the activity is built means the first load of rooms already
        // includes the managed room.
        AppSession.read(server, s -> s.roomOf(other).admins.add(me.id));

        LiveManagerActivity activity = Robolectric.buildActivity(LiveManagerActivity.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.act_lv_mg_rv);
        // The list fills in asynchronously, so the test waits until there are two rows and row 1
        // carries its role label.
        waitFor("my rooms", () -> rooms.getAdapter().getItemCount() == 2 && rowText(rooms, 1, R.id.lv_mg_sf_tv).equals("管理员"));
        assertEquals("房主", rowText(rooms, 0, R.id.lv_mg_sf_tv));

        click(rooms.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lv_mg_sm_tv));
        // A null here means the tap on the managed room started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lv_mg_jy_tv));
        Intent mutes = shadowOf(activity).getNextStartedActivity();
        // With a default of 0, a missing extra fails this check as well.
        assertEquals(2, mutes.getIntExtra("what", 0));
        assertEquals(String.valueOf(me.roomId), mutes.getStringExtra("roomId"));

        // Building the screen from the captured intent passes it the same what and roomId extras
        // the app sent.
        LiveSettingActivity setting = Robolectric.buildActivity(LiveSettingActivity.class, mutes).setup().get();
        TextView empty = setting.findViewById(R.id.act_set_lv_tx_tv);
        waitFor("no one muted yet", () -> empty.getText().toString().equals("禁言后用户不可在直播间发言"));

        EditText search = setting.findViewById(R.id.act_set_lv_et);
        click(search);
        search.setText("路人");
        // This fires the keyboard's search action directly, which starts the lookup.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = setting.findViewById(R.id.search_recyclerView);
        waitFor("the user found", () -> rowText(found, 0, R.id.set_item_id_tv).equals("路人")
                && rowText(found, 0, R.id.set_item_set_tv).equals("设为禁言"));
        click(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_item_set_tv));
        // The test waits for both the store and the row's label, so the mute must reach the
        // backend and the screen must refresh.
        waitFor("muted", () -> AppSession.read(server, s -> s.roomOf(me).mutes.contains(viewer.id))
                && rowText(found, 0, R.id.set_item_set_tv).equals("移除禁言"));
    }
}
