/*
 * Logs in as 13900000000, who holds four of the five fu cards plus one wildcard in row 5, and
 * drives GatherFuCardActivity. A first compound attempt with one card missing must leave the
 * store's fused flag false. The wildcard is then sent through its confirm dialog and a popup list
 * of cards and turned into the missing card. A second compound attempt then sets fused, shows the
 * draw time and hides the send buttons as the cards run out. Each step waits on the screen before
 * the next, since both the dialog and the popup are built from loaded data.
 */
package galmeren.com.haiLive.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.RoomSession.idleFor;
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: with one of the five cards missing, "立即合成" does nothing; the wildcard card, used as the
 * missing one, completes the set, and compounding then uses the five cards up and waits for the draw.
 */
@RunWith(RobolectricTestRunner.class)
public class GatherFuCardActivityTest {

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
    public void wildcardCompletesTheSetThenCompound() {
        Store.User me = RoomSession.login(server, "13900000000");
        GatherFuCardActivity activity = Robolectric.buildActivity(GatherFuCardActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        TextView time = activity.findViewById(R.id.tv_time);
        // Row 5 is the wildcard; its count "1" and the not-yet-compounded message both mark the
        // screen as loaded.
        waitFor("my cards", () -> rowText(cards, 5, R.id.tv_fu_num).equals("1")
                && time.getText().toString().equals("还未合成五福，快去加油吧！"));
        // each name sits under its own card's picture (fuId 0 is 富强)
        assertEquals("富强福", rowText(cards, 0, R.id.tv_fu_name));

        // 敬业福 (fuId 4) is missing: nothing is compounded
        click(activity.findViewById(R.id.iv_compound_now));
        // A check that something did not happen needs time first: 2.5 s lets any compound request
        // finish before fused is read.
        idleFor(2500);
        assertFalse(AppSession.read(server, s -> me.fused));

        // The send button on the wildcard row opens a confirm dialog, and its positive button
        // opens the popup of cards to change into.
        click(cards.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_send_fu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        // Row 4 of the popup is the missing 敬业福; its "点击变换" label shows the choices have loaded.
        waitFor("the cards to change into", () -> rowText(choices, 4, R.id.tv_send_fu).equals("点击变换"));
        click(choices.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_send_fu));
        // Row 4 of the main list going from 0 to "1" shows that the wildcard became that card.
        waitFor("the wildcard used", () -> rowText(cards, 4, R.id.tv_fu_num).equals("1"));

        click(activity.findViewById(R.id.iv_compound_now));
        // Advances the clock 2.1 s after the tap before polling for the result.
        idleFor(2100);
        waitFor("compounded", () -> time.getText().toString().equals("2月8日24:00开奖"));
        // The first card's send button hides once its count reaches zero, after compounding.
        waitFor("the five cards used up", () -> cards.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_send_fu).getVisibility() == View.GONE);
        assertTrue(AppSession.read(server, s -> me.fused));
        // Index 5 of the fu array, the wildcard, is 0 too, so compounding also used up the changed
        // wildcard.
        assertEquals(0, (int) AppSession.read(server, s -> me.fu[5]));
    }
}
