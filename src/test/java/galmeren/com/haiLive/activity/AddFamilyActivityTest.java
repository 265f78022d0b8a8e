/*
 * Drives the join-family and apply-for-family screens against a fresh backend started in setUp and
 * stopped in tearDown. Each test logs in a seeded user through MeSession, builds the activity with
 * Robolectric, types into its fields, clicks, and waits for a toast or for the activity to finish.
 * The outcome is then checked in two places: the app's AppConfig and the backend's own records,
 * which are read through AppSession.read.
 */
package galmeren.com.haiLive.activity;

import android.widget.EditText;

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
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J67: Me → 家族 without a family opens 加入家族: a wrong invite code is refused, the right one
 * joins; 申请家族入驻 sends the application once the name is filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // If startBackend threw in setUp, server is still null here, and the check keeps tearDown
        // from adding a second failure.
        if (server != null) server.stop();
    }

    @Test
    public void joinByInviteCode() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        // The first family in the store supplies the valid invite code used in the second half.
        Store.Family family = AppSession.read(server, s -> s.families.values().iterator().next());
        AddFamilyActivity activity = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.et_invite_code);

        // This code matches no family, so the screen stays open and only the refusal toast
        // appears.
        code.setText("XG0");
        click(activity.findViewById(R.id.tv_join));
        waitFor("the refusal", () -> ShadowToast.showedToast("邀请码不存在"));
        assertFalse(activity.isFinishing());

        code.setText(family.inviteCode);
        click(activity.findViewById(R.id.tv_join));
        // A successful join closes the screen, so isFinishing shows that the backend's reply has
        // arrived.
        waitFor("joining", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("加入家族成功"));
        // The joined family's id is stored as a string under "familyId", and the backend's user
        // record must point to the same family.
        assertEquals(String.valueOf(family.id), AppConfig.getInstance().getString("familyId", ""));
        assertEquals(family.id, (long) AppSession.read(server, s -> me.familyId));
    }

    @Test
    public void applyForAFamily() throws Exception {
        MeSession.login(server, "13900000000");
        AddFamilyActivity add = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        // Under Robolectric the click only records the started Intent, so the test builds
        // FamilyEnterActivity from that Intent itself.
        click(add.findViewById(R.id.rl_family_enter));
        FamilyEnterActivity activity = Robolectric.buildActivity(FamilyEnterActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();

        // With the name empty, the app refuses before sending any request, which is why no waitFor
        // is needed.
        click(activity.findViewById(R.id.tv_commit));
        assertTrue(ShadowToast.showedToast("请填写家族名称"));
        ((EditText) activity.findViewById(R.id.et_family_name)).setText("土豪家族");
        ((EditText) activity.findViewById(R.id.et_family_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.et_family_wechat)).setText("tuhao");
        ((EditText) activity.findViewById(R.id.et_family_num)).setText("20");
        click(activity.findViewById(R.id.tv_commit));
        waitFor("the application", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("家族入驻申请成功"));
        // The new application is stored with the typed member limit of 20 and status 0.
        assertTrue(AppSession.read(server, s -> s.families.values().stream()
                .anyMatch(f -> f.name.equals("土豪家族") && f.maxNumber == 20 && f.status == 0)));
    }
}
