/*
 * Drives the family screen as the leader logged in with phone 13800000001, against a backend
 * started fresh for each test. It checks the family card and member grid, the invite-code dialog
 * and its copy to the clipboard, the jump from a member to their live records, and the end-of-list
 * toast. The family record is read from the server store first, so the code in the dialog can be
 * compared with what the backend holds. The steps depend on their order: the grid must hold its
 * two members before the dialog, the hand layout and the load-more run.
 */
package galmeren.com.haiLive.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J65: Me → 家族 (leader): my family's card and members; the invite code is shown and copied; a
 * member opens their live records; load-more at the end says there is no more.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // The null check keeps teardown quiet when startBackend threw in setUp and no server was
        // assigned.
        if (server != null) server.stop();
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void familyInviteAndMember() throws Exception {
        MeSession.login(server, "13800000001");
        // The first family in the store's map; the dialog's invite code is later compared with
        // this family's code, so it has to be the family the logged-in user belongs to.
        Store.Family family = AppSession.read(server, s -> s.families.values().iterator().next());
        FamilyActivity activity = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        RecyclerView members = activity.findViewById(R.id.act_fm_rv);
        // Waits on both the name and an adapter count of two, so the "2/50人" label checked next
        // has loaded together with the grid.
        waitFor("the family", () -> text(activity, R.id.act_fm_name).equals("星光家族")
                && members.getAdapter().getItemCount() == 2);
        assertEquals("2/50人", text(activity, R.id.tv_member_num));

        click(activity.findViewById(R.id.act_fm_yq_tv));
        // The invite code shows in a dialog, so the test polls until Robolectric records one that
        // is showing and then reads the dialog's decor view.
        waitFor("the invite code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(family.inviteCode, ((TextView) dialog.findViewById(R.id.act_fm_yqm_tv)).getText().toString());
        click(dialog.findViewById(R.id.act_fm_clone_tv));
        assertTrue(ShadowToast.showedToast("邀请码已成功复制到剪切板"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must reach the system clipboard too, not only raise the toast: the first clip
        // item must hold the same code.
        assertEquals(family.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The grid is measured and laid out by hand at 720 by 1280 so that its children exist and
        // carry real widths for the check below.
        members.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 720, 1280);
        // a cell of the three-column grid shows the member's name (at xxhdpi, 240 px wide)
        TextView name = members.getChildAt(0).findViewById(R.id.act_fm_item_name_tv);
        // The cell is at least as wide as the measured text of the name, so the name fits without
        // clipping.
        assertTrue(name.getWidth() >= name.getPaint().measureText(name.getText().toString()));
        click(members.getChildAt(0));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRecordsActivity.class.getName(), records.getComponent().getClassName());
        // The first cell's user id must equal the logged-in leader's id, so the first member in
        // the grid is the leader.
        long first = AppSession.read(server, s -> s.byPhone("13800000001").id);
        assertEquals(String.valueOf(first), records.getStringExtra(LiveRecordsActivity.USER_ID));

        ((SmartRefreshLayout) activity.findViewById(R.id.act_fm_srl)).autoLoadMore();
        // Moves the main looper 3 seconds ahead so the load-more request and its toast can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowToast.showedToast("没有更多数据"));
    }

    /**
     * Reads a TextView's text by view id; the id must name a TextView in the activity.
     */
    private static String text(FamilyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
