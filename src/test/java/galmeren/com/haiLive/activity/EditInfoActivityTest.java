/*
 * Walks the profile editor through every field against the backend. The picture selector hands
 * back a 400 by 400 PNG, and the store's avatar must become an uploaded path. Sex changes from 男
 * to 女 through a menu and the birthday through a date dialog. The nickname and signature are set
 * in their own editing screens and appear after a pause and resume. The test then waits for the
 * store to hold all four values, with the birthday in milliseconds, and requires that no toast was
 * shown.
 */
package galmeren.com.haiLive.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.dialog.DatePickerDialog;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J54: Me → 编辑资料: a picked avatar is uploaded and set; sex, birthday, nickname (cut to 16 units,
 * a Chinese character counting two) and signature are saved on the server and shown on return.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // Skips stopping when setUp failed before a backend existed.
        if (server != null) server.stop();
    }

    @Test
    public void editEveryField() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class).setup();
        EditInfoActivity activity = controller.get();
        // The seed user starts as male, so the 女 shown later proves the change.
        assertEquals("男", text(activity, R.id.act_edit_sex_tv));

        // avatar: the picker hands back a picture, which is compressed, uploaded and set
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelector.setNextPicture(picture.getAbsolutePath());
        click(activity.findViewById(R.id.act_edit_iv_rl));
        chooseMenuItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // Passes RESULT_OK with the picker's result intent back to the editor, as Android does on
        // return.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The store's avatar counts as uploaded once its path contains img/up/.
        waitFor("the avatar uploaded", () -> AppSession.read(server, s -> me.avatar.contains("img/up/")));

        click(activity.findViewById(R.id.act_edit_sex_rl));
        // Item 1 of the sex menu gives 女, which the store check below expects as gender 2.
        chooseMenuItem(1);
        assertEquals("女", text(activity, R.id.act_edit_sex_tv));

        click(activity.findViewById(R.id.act_edit_sr_rl));
        // The date dialog is a fragment, so pending transactions are run before it can be found by
        // its tag "view".
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog dateDialog = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("view");
        ViewGroup dateView = (ViewGroup) dateDialog.getView();
        ((DatePicker) dateView.getChildAt(1)).updateDate(2000, 0, 2);
        // The third child of the dialog's first row is the button that confirms the date.
        click(((ViewGroup) dateView.getChildAt(0)).getChildAt(2));
        assertEquals("2000-01-02", text(activity, R.id.act_edit_birth_tv));

        click(activity.findViewById(R.id.act_edi_name_rl));
        EditNickActivity nick = Robolectric.buildActivity(EditNickActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("一二三四五六七八九十");
        click(nick.findViewById(R.id.right_tv));
        click(activity.findViewById(R.id.act_edit_sign_rl));
        EditSignActivity sign = Robolectric.buildActivity(EditSignActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) sign.findViewById(R.id.et_sign)).setText("爱唱歌");
        click(sign.findViewById(R.id.right_tv));
        // Pausing and resuming the editor makes it show what the two editing screens saved.
        controller.pause().resume();
        assertEquals("一二三四五六七八", text(activity, R.id.act_edit_nick_tv));
        assertEquals("爱唱歌", text(activity, R.id.act_edit_sign_tv));

        waitFor("the profile saved", () -> AppSession.read(server, s -> me.gender == 2 && "爱唱歌".equals(me.personality)
                && "一二三四五六七八".equals(me.nickName) && !me.birthday.isEmpty()));
        // The birthday is stored as the date's milliseconds in the default time zone, computed the
        // same way here from GregorianCalendar.
        assertEquals(String.valueOf(new java.util.GregorianCalendar(2000, 0, 2).getTimeInMillis()),
                AppSession.read(server, s -> me.birthday));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static void chooseMenuItem(int position) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the row at that position through the list's shadow, then idles so the menu's
        // handler runs.
        shadowOf(menu.getListView()).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
