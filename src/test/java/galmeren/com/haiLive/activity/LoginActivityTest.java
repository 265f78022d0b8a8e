/*
 * Drives LoginActivity under Robolectric against a backend started anew for each test, and checks
 * the results both in the app's AppConfig and in the backend's Store. Each test opens the screen
 * through open(), which also drains the main looper so startup work has run. Popups are found as
 * the application's latest PopupWindow. Cancelling the agreement leaves isFirstInstall false, and
 * a later login tap shows the popup again. Agreeing sets it true, and tests that skip the popup
 * set it true up front. assertLoggedInAs links the stored token back to a user through the
 * server's token map.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.read;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen as the splash opens it (no extras; a fresh install has no token):
 * J02 the agreement popup and its links, J03 the SMS code, J04 phone login and the install report,
 * J05 WeChat login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Phone of a seed user: byPhone finds that user by it, and smsCodes is keyed by it.
     */
    private static final String PHONE = "13900000001";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend and the app state of a new install; tearDown stops that
        // backend.
        server = AppSession.freshInstall();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs queued main-thread work so posted startup tasks have finished before the test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static PopupWindow latestPopup() {
        // Robolectric records each shown PopupWindow on the application shadow, and this returns
        // the most recent one, so it must be read right after the action that shows a popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void agreementPopupLinksOpenThePagesAndLoginAsksAgainUntilAccepted() throws Exception {
        LoginActivity login = open();
        // Calls the focus callback directly so the agreement popup appears at a known point.
        login.onWindowFocusChanged(true);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());

        TextView content = popup.getContentView().findViewById(R.id.tv_content);
        openLink(login, content, "《用户协议》", Constants.h5.liveagreement, "用户协议");
        openLink(login, content, "《隐私政策》", Constants.h5.registeragreement, "隐私政策");

        // Cancelling hides the popup and stores isFirstInstall as false.
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(popup.isShowing());
        // The default here is true, so false can only come from the cancel storing it.
        assertFalse(AppConfig.getInstance().getBoolean("isFirstInstall", true));
        // logging in without having agreed shows the popup again
        click(login.findViewById(R.id.act_login_tv));
        PopupWindow again = latestPopup();
        // assertNotSame proves a new popup instance was built rather than the old one being shown
        // again.
        assertNotSame(popup, again);
        assertTrue(again.isShowing());
        click(again.getContentView().findViewById(R.id.tv_sure));
        // The default is now false, so true proves the sure button stored it.
        assertTrue(AppConfig.getInstance().getBoolean("isFirstInstall", false));
    }

    /** Taps the link over the text; WebActivity opens the page the stand-in serves, under the title. */
    private void openLink(LoginActivity login, TextView content, String text, String url, String title) throws Exception {
        Spanned spanned = (Spanned) content.getText();
        // Locates the link text so that only spans covering it are fetched; exactly one must cover
        // it.
        int at = spanned.toString().indexOf(text);
        ClickableSpan[] links = spanned.getSpans(at, at + text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Invokes the span as a tap would, which starts WebActivity from the login activity.
        links[0].onClick(content);
        // getNextStartedActivity consumes the recorded intent, so the second link's call sees only
        // its own.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));

        // Launches WebActivity with the intent the link produced, to check that its extras drive
        // the title bar and the WebView.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.act_web_wv)).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the URL is fetched directly to prove the backend
        // serves that page.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }

    @Test
    public void smsCodeGoesToTheTypedPhoneAndAnEmptyPhoneOnlyToasts() {
        // Marks the agreement as accepted so no popup gets in the way.
        AppConfig.getInstance().putBoolean("isFirstInstall", true);
        LoginActivity login = open();
        TextView codeButton = login.findViewById(R.id.act_login_code_tv);
        click(codeButton);
        // With the phone field empty, the button only toasts and requests no code.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.act_login_username_et)).setText(PHONE);
        click(codeButton);
        // The request is asynchronous, so waitFor polls until the button text switches to the
        // resend countdown.
        waitFor("the countdown", () -> codeButton.getText().toString().startsWith("重新发送（"));
        // read runs the lambda against the server's store; here it checks that a code exists for
        // this phone.
        assertTrue(read(server, s -> s.smsCodes.containsKey(PHONE)));
        // While the countdown runs, the button is not clickable and focus moves to the code field.
        assertFalse(codeButton.isClickable());
        assertTrue(login.findViewById(R.id.act_login_pwd_et).hasFocus());
    }

    @Test
    public void phoneLoginStoresTheTokenAndOpensMainAndTheInstallIsReported() {
        AppConfig.getInstance().putBoolean("isFirstInstall", true);
        LoginActivity login = open();
        // Opening the screen sends the install report; this waits until the app records isInstall
        // as true.
        waitFor("the install report", () -> AppConfig.getInstance().getBoolean("isInstall", false));
        // Exactly one install entry, whose text ends with a pipe and the channel.
        assertEquals(1, (int) read(server, s -> s.installs.size()));
        // the device and the manifest's channel
        assertTrue(read(server, s -> s.installs.iterator().next().endsWith("|official")));

        ((EditText) login.findViewById(R.id.act_login_username_et)).setText(PHONE);
        click(login.findViewById(R.id.act_login_tv));
        // A phone without a code is rejected with a toast before any request.
        assertEquals("手机号和验证码不能为空", ShadowToast.getTextOfLatestToast());

        // Puts a known code into the store through read, so the test knows what to type.
        String code = read(server, s -> {
            s.smsCodes.put(PHONE, "2468");
            return "2468";
        });
        ((EditText) login.findViewById(R.id.act_login_pwd_et)).setText(code);
        click(login.findViewById(R.id.act_login_tv));
        Store.User me = read(server, s -> s.byPhone(PHONE));
        assertLoggedInAs(login, me);
    }

    @Test
    public void weChatLoginAfterAgreeingStoresTheTokenAndOpensMain() {
        LoginActivity login = open();
        login.onWindowFocusChanged(true);
        // Declines first, so the WeChat tap below meets the not-yet-agreed state.
        click(latestPopup().getContentView().findViewById(R.id.tv_cancel));

        // not agreed yet: the popup comes first, and agreeing goes on to WeChat
        click(login.findViewById(R.id.act_login_wxlogin_iv));
        // Nothing is started yet: the tap only showed the popup.
        assertNull(shadowOf(login).peekNextStartedActivity());
        click(latestPopup().getContentView().findViewById(R.id.tv_sure));
        // The WeChat flow creates its account on the backend asynchronously; this polls until a
        // user with the local-weixin openId exists.
        waitFor("the WeChat account", () -> read(server, s -> weChatUser(s) != null));
        assertLoggedInAs(login, read(server, LoginActivityTest::weChatUser));
    }

    /**
     * Scans every user for the openId and returns null when none matches, which the wait above
     * treats as not ready.
     */
    private static Store.User weChatUser(Store s) {
        for (Store.User u : s.users.values()) {
            if ("local-weixin".equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    /** The stored token is "Bearer " + a token of that user, and the main screen replaces login. */
    private void assertLoggedInAs(LoginActivity login, Store.User user) {
        // Waits for the start without consuming it; the next line then takes it.
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login finishes itself once the main screen is started.
        assertTrue(login.isFinishing());
        String token = AppConfig.getInstance().getString("token", "");
        // The token key holds "Bearer " plus the raw access_token; for example, access_token abc
        // gives token "Bearer abc".
        assertEquals("Bearer " + AppConfig.getInstance().getString("access_token", ""), token);
        // Strips the 7-character prefix and looks the raw token up in the store, which must map it
        // to this user's id.
        assertEquals(user.id, (long) read(server, s -> s.tokens.get(token.substring("Bearer ".length()))));
    }
}
