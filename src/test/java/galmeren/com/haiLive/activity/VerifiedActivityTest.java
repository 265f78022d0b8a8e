/*
 * Walks through the identity check form against a per-test backend, with a seeded, unverified user
 * logged in. Applying with empty fields must give a toast; fill then sets name, ID card and phone
 * and applies, and the backend's answer decides which screen follows. Each started intent is built
 * into the next activity, so the flow goes form → failure screen → retry form → success screen,
 * and at the end the result is checked in AppConfig's verifly and on the store's user.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J55: Me → 实名认证 (not verified): empty fields are refused; an ID number that does not check out
 * leads to the failure screen, whose retry leads back to the form; a good one to the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void failThenRetryAndPass() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        VerifiedActivity form = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        // Nothing has been filled in yet, so the toast is expected at once, with no wait.
        click(form.findViewById(R.id.act_ver_apply_tv));
        assertTrue(ShadowToast.showedToast("参数不能为空"));

        // Differs from the number used on the retry only in its last character; the backend
        // answers it with a mismatch.
        fill(form, "110105199003071230");
        // The form finishes as it hands over to the failure screen.
        waitFor("the failure screen", form::isFinishing);
        assertTrue(ShadowToast.showedToast("身份证号码与姓名不匹配"));
        Intent failed = shadowOf(form).getNextStartedActivity();
        assertEquals(VerifiedFailActivity.class.getName(), failed.getComponent().getClassName());
        VerifiedFailActivity fail = Robolectric.buildActivity(VerifiedFailActivity.class, failed).setup().get();
        click(fail.findViewById(R.id.act_ver_fail_tv));

        // The retry button's started intent opens a new form instance.
        VerifiedActivity retry = Robolectric.buildActivity(VerifiedActivity.class,
                shadowOf(fail).getNextStartedActivity()).setup().get();
        fill(retry, "110105199003071239");
        waitFor("the success screen", retry::isFinishing);
        assertEquals(VerifiedSuccess.class.getName(), shadowOf(retry).getNextStartedActivity().getComponent().getClassName());
        // verifly is the same key that RoomSession.login writes; it must be 1 both here and on the
        // store's user.
        assertEquals(1, AppConfig.getInstance().getInt("verifly", 0));
        assertEquals(1, (int) AppSession.read(server, s -> me.idVerifled));
    }

    /**
     * Name and phone are always the same and only the card number varies; the apply tap is part of
     * the helper.
     */
    private static void fill(VerifiedActivity form, String idCard) {
        ((EditText) form.findViewById(R.id.verified_name_et)).setText("路人");
        ((EditText) form.findViewById(R.id.verified_cardId_et)).setText(idCard);
        ((EditText) form.findViewById(R.id.verified_phone_number_et)).setText("13900000001");
        click(form.findViewById(R.id.act_ver_apply_tv));
    }
}
