/*
 * Opens a user's profile and uses the first item of its more menu to get the report screen's
 * intent. The test refuses a submit that has no reason, then picks a reason. It hands three
 * generated PNG files to the photo picker, feeds the picker's result back, and waits for the
 * uploads the app logs. It then submits and checks the stored report, including that each file
 * code refers to a stored upload.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.EasyPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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
 * J18: report a user from their profile's more menu with a reason, a description and three
 * pictures picked at once; each picture is uploaded and all three reach the report. Submitting
 * without a reason is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards; the picture
     * files live there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
    public void reportWithThreePictures() throws Exception {
        Store.User me = DiscoverSession.login(server, "13900000000");
        Store.User star = AppSession.read(server, s -> user(s, "阿星"));
        AnchorInfoActivity profile = Robolectric.buildActivity(AnchorInfoActivity.class,
                new Intent().putExtra("anchorId", star.id)).setup().get();
        // Waits until the anchor id text is filled, meaning the profile reply has arrived before
        // the menu is used.
        waitFor("the profile", () -> !text(profile.getWindow().getDecorView(), R.id.anchor_id_tv).isEmpty());
        click(profile.findViewById(R.id.anchor_more_iv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // The report intent carries the profile's idNumber, and that value becomes defendantId in
        // the report.
        assertEquals(star.idNumber, intent.getLongExtra("idNumber", 0));

        ReportActivity act = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.act_rp_et)).setText("直播间里骂人");
        // Submitting with a description but no reason is refused on the client, so the toast is
        // checked with no wait.
        click(act.findViewById(R.id.act_rp_tj_tv));
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());

        click(act.findViewById(R.id.act_rp_choice));
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // pop_mm is the reason that later arrives at the server as reasonId 3.
        click(reasons.getContentView().findViewById(R.id.pop_mm));
        assertEquals("骚扰谩骂", text(act.getWindow().getDecorView(), R.id.act_rp_choice));

        // Queues the three file paths the picker activity will return as its selection.
        EasyPhotos.setNextPicture(picture("a", Color.RED), picture("b", Color.GREEN), picture("c", Color.BLUE));
        click(act.findViewById(R.id.act_rp_tjzp_iv));
        ShadowActivity.IntentForResult album = shadowOf(act).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        // The picker's result code and intent go back to the report screen as its activity result,
        // as they would on a real return.
        shadowOf(act).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // each picture goes up as picked and as compressed (these small ones stay as they are)
        waitFor("the uploads", () -> uploaded() == 6);

        click(act.findViewById(R.id.act_rp_tj_tv));
        // The wait is for exactly one report, so a second submit would also fail it.
        waitFor("the report", () -> AppSession.read(server, s -> s.reports.size() == 1));
        JSONObject report = AppSession.read(server, s -> s.reports.get(0));
        assertEquals(me.id, report.getLongValue("userId"));
        assertEquals(star.idNumber, report.getLongValue("defendantId"));
        assertEquals(3, report.getIntValue("reasonId"));
        // fileUrl is a comma-separated list with one code per picture, and each code must be a key
        // in the server's uploads.
        String[] codes = report.getString("fileUrl").split(",");
        assertEquals(3, codes.length);
        for (String code : codes) assertEquals(true, AppSession.read(server, s -> s.uploads.containsKey(code)));
        waitFor("the screen closed", act::isFinishing);
    }

    private String picture(String name, int color) throws Exception {
        // Draws a 64×64 ARGB bitmap in a single colour, small enough to count as the small
        // pictures the upload comment refers to. The quality of 100 has no effect, because PNG is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // newFile fails if the name already exists, so each call needs its own name.
        File file = folder.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Upload replies ReportActivity has taken in (it logs each). */
    private static int uploaded() {
        // Counts matching lines across all tags. The log keeps every entry from the test, so the
        // count only grows.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg != null && item.msg.contains("10047 上传图片成功")) n++;
        return n;
    }
}
