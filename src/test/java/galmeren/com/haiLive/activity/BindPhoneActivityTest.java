/*
 * Clears the phone in both the backend's user record and AppConfig so the bind screen starts with
 * no number. It then walks through a bad number, an SMS request, a too-short code and the real
 * code. The code is read straight from the backend's smsCodes map for the new number. Success
 * finishes the activity and writes the number to both AppConfig and the user record.
 */
package galmeren.com.haiLive.activity;

import android.widget.EditText;
import android.widget.TextView;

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

/**
 * J56: Me → 绑定手机 (no phone stored): a number that is no mobile number and a code that is not
 * four digits are refused; the SMS code starts the countdown and binds the number.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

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
    public void bindWithTheSmsCode() throws Exception {
        Store.User me = MeSession.login(server, "13900000001");
        // The lambda writes the empty phone into the user record and returns it. read is used here
        // only for its access to the store.
        AppSession.read(server, s -> me.phone = "");
        AppConfig.getInstance().putString("phone", "");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.bind_phone_numb_et);
        EditText code = activity.findViewById(R.id.bind_phone_verifcode_et);
        TextView getCode = activity.findViewById(R.id.bind_phone_getcode_tv);

        // This number has eleven digits but is still refused on the spot, before any request.
        phone.setText("12345678901");
        click(getCode);
        assertTrue(ShadowToast.showedToast("输入手机号不合理"));

        phone.setText("19912340000");
        click(getCode);
        // The toast appears only after the backend replies, hence the wait.
        waitFor("the code sent", () -> ShadowToast.showedToast("验证码已发送，请注意查收"));
        String sms = AppSession.read(server, s -> s.smsCodes.get("19912340000"));
        // Only three of the four code digits are entered, so the app refuses before sending any
        // request.
        code.setText(sms.substring(0, 3));
        click(activity.findViewById(R.id.act_bind_bind_tv));
        assertTrue(ShadowToast.showedToast("请输入四位数字验证码"));

        code.setText(sms);
        click(activity.findViewById(R.id.act_bind_bind_tv));
        // The activity finishing shows that the backend's reply has arrived.
        waitFor("the binding", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("手机号绑定成功"));
        assertEquals("19912340000", AppConfig.getInstance().getString("phone", ""));
        assertEquals("19912340000", AppSession.read(server, s -> me.phone));
    }
}
