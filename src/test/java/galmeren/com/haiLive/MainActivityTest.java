/*
 * Robolectric tests of MainActivity against the local BackendServer. Each test starts from a fresh
 * install logged in as the seeded phone user, opens the activity as a plain launch, and drives it
 * through its views, key events, dialogs and the main looper. Results are checked in AppConfig, in
 * the activities, services, toasts and dialogs the shadows recorded, and in the server's Store,
 * read under its lock. Work answered on other threads is awaited with waitFor, which keeps running
 * the main looper until the condition holds or 30 s pass.
 */
package galmeren.com.haiLive;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;
import backend.Store;
import cn.jpush.android.api.JPushInterface;
import galmeren.com.haiLive.activity.WalletActivity;
import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.fragment.HomeAttFragment;
import galmeren.com.haiLive.fragment.HomeRecommendFragment;
import galmeren.com.haiLive.fragment.MessageListFragment;
import galmeren.com.haiLive.fragment.MyInfoFragment;
import galmeren.com.haiLive.service.EasemobService;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.read;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as login or the splash opens it (no extras; the stored token): J02 its agreement
 * popup, J06 the tab shell (tabs, unread badge, exit), J07 the background sync, J08 the update,
 * J09 the first-recharge prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PHONE = "13900000000";

    private BackendServer backend;
    private Store.User me;

    /**
     * Order matters: freshInstall clears the AppConfig singleton, so the token and agreement flag
     * that login writes land in this test's application.
     */
    @Before
    public void loggedIn() throws Exception {
        backend = AppSession.freshInstall();
        me = AppSession.login(backend, PHONE);
        // recharged: no first-recharge prompt unless a test asks for it
        read(backend, s -> me.recharged = 1);
    }

    @After
    public void stopBackend() {
        // Stopping frees the fixed addresses; otherwise the next test's startBackend would keep
        // retrying the bind for up to a minute.
        backend.stop();
    }

    private static MainActivity open() {
        // setup() takes the activity through create, start and resume; idling the looper then runs
        // what those steps posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void agreementPopupOnFirstFocusLinksToTheUserAgreement() {
        // False means the agreement is not yet accepted, which is what makes the popup appear;
        // login had stored true.
        AppConfig.getInstance().putBoolean("isFirstInstall", false);
        MainActivity main = open();
        // Called directly so the first-focus code that shows the popup runs without a real window
        // gaining focus.
        main.onWindowFocusChanged(true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        TextView content = popup.getContentView().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The bracketed title 《用户协议》 is six characters long, hence at + 6 as the end of the span
        // search.
        int at = text.toString().indexOf("《用户协议》");
        text.getSpans(at, at + 6, ClickableSpan.class)[0].onClick(content);
        // The link must start WebActivity with the agreement page's address and the title without
        // its brackets.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.h5.liveagreement, web.getStringExtra("url"));
        assertEquals("用户协议", web.getStringExtra("title"));

        // Confirming closes the popup and stores true, so it will not show on later opens.
        click(popup.getContentView().findViewById(R.id.tv_sure));
        assertFalse(popup.isShowing());
        assertTrue(AppConfig.getInstance().getBoolean("isFirstInstall", false));
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity main = open();
        assertShown(main, HomeRecommendFragment.class, R.id.fg_home_rb);

        // The list ends on the home tab, so the loop also checks returning to a page that was
        // already created, not only opening new ones.
        int[] tabs = {R.id.fg_follow, R.id.fg_message, R.id.fg_myinfo_rb, R.id.fg_home_rb};
        Class<?>[] pages = {HomeAttFragment.class, MessageListFragment.class, MyInfoFragment.class, HomeRecommendFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, pages[i], tabs[i]);
        }
    }

    @Test
    public void aRecreatedMainScreenKeepsItsFourPages() {
        // recreate() rebuilds the activity from saved state, so the fragment manager may already
        // hold restored pages; switching must still leave exactly one visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fg_myinfo_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(main, MyInfoFragment.class, R.id.fg_myinfo_rb);
    }

    /** Only the page of the tab is visible, and only that tab is checked. */
    private static void assertShown(MainActivity main, Class<?> page, int tab) {
        // Only fragments placed in content_fl count, so fragments hosted elsewhere do not upset
        // the check; exactly one of them must be unhidden.
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getId() == R.id.content_fl) {
                assertEquals(page, fragment.getClass());
                visible++;
            }
        }
        assertEquals(1, visible);
        for (int id : new int[]{R.id.fg_home_rb, R.id.fg_follow, R.id.fg_message, R.id.fg_myinfo_rb}) {
            boolean checked = ((RadioButton) main.findViewById(id)).isChecked();
            if (id == tab) {
                assertTrue(checked);
            } else {
                assertFalse(checked);
            }
        }
    }

    @Test
    public void unreadMessageShowsOnTheBadgeAndOnlyASecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = open();
        // the Easemob service the sync starts signs me in; a friend writes to me
        waitFor("the Easemob service", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Taken from the queue of started services and started by hand, since Robolectric records
        // startService calls without running the service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        ServiceController<EasemobService> easemob = Robolectric.buildService(EasemobService.class, service).create().startCommand(0, 1);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // the IM client is one for the whole run: forget what earlier tests left for me
            for (String other : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
                EMClient.getInstance().chatManager().deleteConversation(other, true);
            }
            // A text message from hl1 carrying userId 1 in its extras; one unread message must
            // show as "1" on the badge.
            EMClient.getInstance().chatManager().receiveTxtMessage("hl1", "在吗", Collections.singletonMap("userId", 1L));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1", badgeText(main));
        } finally {
            // and leave it without this listener and message
            EMClient.getInstance().chatManager().deleteConversation("hl1", true);
            easemob.destroy();
        }

        // The same down event is reused for each press. The first press shows the exit toast;
        // after exactly 2000 ms of idling the next press counts as a new first press, and only the
        // third press, with no delay, finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The number the unread badge on the message tab draws. */
    private static String badgeText(MainActivity main) throws Exception {
        // Reads the private badge field and its mText by reflection, so renaming either field in
        // MainActivity or in the badge class breaks this helper.
        Field badge = MainActivity.class.getDeclaredField("mBadge");
        badge.setAccessible(true);
        Field text = badge.getType().getDeclaredField("mText");
        text.setAccessible(true);
        return (String) text.get(badge.get(main));
    }

    @Test
    public void syncSavesMyProfileSetsTheAliasStartsEasemobChoosesTheSkinAndUploadsMyLocation() {
        // Skin 2 from the server should make the anchor button use the ic_live2 image.
        read(backend, s -> s.skin = 2);
        Context app = RuntimeEnvironment.getApplication();
        // Permissions and a GPS fix at 113.26, 23.13 are set before the activity opens, so the
        // location upload has coordinates to report.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.26);
        here.setLatitude(23.13);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        MainActivity main = open();
        // The profile is awaited first; once userId matches, the nickname, push alias and started
        // service are checked without waiting.
        waitFor("my profile", () -> AppConfig.getInstance().getLong("userId", 0L) == me.id);
        assertEquals(me.nickName, AppConfig.getInstance().getString("nickName", ""));
        assertEquals(String.valueOf(me.id), JPushInterface.getAlias(app));
        // The first service the sync started must be EasemobService.
        assertEquals(EasemobService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ImageView anchor = main.findViewById(R.id.act_anchor_iv);
        waitFor("the skin", () -> shadowOf(anchor.getDrawable()).getCreatedFromResId() == R.mipmap.ic_live2);
        waitFor("my location", () -> read(backend, s -> me.lng == 113.26 && me.lat == 23.13));
    }

    @Test
    public void forcedUpdateDownloadsAgainAfterAnErrorAndInstallsThroughTheFileProvider() throws Exception {
        // A forced update makes the upgrade dialog appear on open, showing the version the server
        // reports.
        read(backend, s -> s.forceUpdate = true);
        MainActivity main = open();
        waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本！（v1.0.1）", ((TextView) upgrade.findViewById(R.id.tv_find_new)).getText().toString());
        TextView now = upgrade.findViewById(R.id.up_now_tv);

        // the file is gone when the download starts: the user is told and may try again
        read(backend, s -> s.latestVersion = "1.0.2");
        click(now);
        // A failed download turns the button into a retry button and shows a toast; the version is
        // then set back so the second click finds the file.
        waitFor("the download error", () -> "重新下载".equals(now.getText().toString()));
        assertEquals("下载失败...", ShadowToast.getTextOfLatestToast());
        read(backend, s -> s.latestVersion = "1.0.1");
        click(now);
        // A completed download closes the dialog and stores the isDownLoad flag.
        waitFor("the download", () -> !upgrade.isShowing());
        assertTrue(AppConfig.getInstance().getBoolean("isDownLoad", false));

        // installing needs the unknown-sources permission: the app asks for it, then installs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After a one-second delay the app asks for the unknown-sources permission, and the
        // positive button opens that settings screen.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The permission is granted before the result arrives, so the check made on return lets
        // the install go ahead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, MainActivity.RESULT_OK, null);

        // The install intent must view the APK type through a content URI of the app's file
        // provider, with read permission granted to the installer.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri apk = install.getData();
        assertEquals("galmeren.com.haiLive.fileProvider", apk.getAuthority());
        String file = AppConfig.getInstance().getString("apkPath", "");
        // The URI's last segment must name the file stored as apkPath, whose first bytes PK mark a
        // zip archive, which an APK is.
        assertTrue(file.endsWith(apk.getLastPathSegment()));
        try (InputStream in = new FileInputStream(file)) {
            assertEquals('P', in.read());
            assertEquals('K', in.read());
        }
    }

    @Test
    public void firstRechargePromptOpensTheWallet() {
        // Cleared so the first-recharge prompt shows on open, overriding the setup's default.
        read(backend, s -> me.recharged = 0);
        MainActivity main = open();
        waitFor("the first-recharge prompt", () -> ShadowDialog.getLatestDialog() != null);
        // Tapping the prompt's button must open WalletActivity and close the prompt.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get));
        assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
