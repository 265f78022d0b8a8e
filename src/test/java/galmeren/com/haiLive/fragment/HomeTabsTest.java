/*
 * Opens MainActivity against a freshly installed backend, with a logged-in user marked as
 * recharged. It reaches into the home fragments by reflection to read their loaded lists and to
 * fire their private listeners directly. Fragments are found among the support fragment manager's
 * fragments by class, and fields and listener methods are looked up by name, so renaming them
 * breaks these tests. Before each click, the activities MainActivity already started are drained,
 * so the next started activity is the one the click caused. The checks read the toasts and started
 * intents that Robolectric records.
 */
package galmeren.com.haiLive.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.MainActivity;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.activity.PlayVideoLiveActivity;
import galmeren.com.haiLive.activity.WebActivity;
import galmeren.com.haiLive.bean.UserBaseDataBean;

import static galmeren.com.haiLive.AppSession.read;
import static galmeren.com.haiLive.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs as MainActivity opens them: J10 recommended rooms, J11 banners, J12 followed anchors. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private BackendServer backend;
    private Store.User me;

    @Before
    public void loggedIn() throws Exception {
        backend = AppSession.freshInstall();
        me = AppSession.login(backend, "13900000001");
        // Written through read so it lands in the store before the home screen loads; every test
        // starts with this user marked as recharged.
        read(backend, s -> me.recharged = 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the fragment transactions and posted work from setup before the fragments
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails with the missing class's simple name instead of returning null.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the field
        // must be declared on the fragment's own class.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(target);
    }

    private static List<Long> ids(List<UserBaseDataBean> beans) {
        List<Long> ids = new ArrayList<>();
        for (UserBaseDataBean b : beans) ids.add(b.getUserId());
        return ids;
    }

    private static Store.User user(BackendServer backend, String phone) {
        return read(backend, s -> s.byPhone(phone));
    }

    @Test
    public void homeListsRecommendedRoomsLoadsToTheEndAndRefusesABlacklistedRoom() throws Exception {
        Store.User a = user(backend, "13800000001"), b = user(backend, "13800000002"), c = user(backend, "13800000003");
        // Puts this user on anchor a's room blacklist, so entering that room must be refused
        // later.
        read(backend, s -> s.roomOf(a).blacks.add(me.id));
        MainActivity main = open();
        HomeRecommendFragment home = page(main, HomeRecommendFragment.class);
        List<UserBaseDataBean> rooms = field(home, "userBaseDataBeans");
        // The three rooms are those of a, b and c, in any order, which is why the ids are checked
        // by containment.
        waitFor("the recommended rooms", () -> rooms.size() == 3);
        assertEquals(3, rooms.size());
        List<Long> ids = ids(rooms);
        assertEquals(true, ids.contains(a.id) && ids.contains(b.id) && ids.contains(c.id));

        // load more: one page only
        Object srl = main.findViewById(R.id.fg_rd_srl);
        // The load-more listener is a private field of SmartRefreshLayout; reading it and calling
        // onLoadMore with the layout does what a pull-up would.
        Field lm = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        lm.setAccessible(true);
        Object loadMore = lm.get(srl);
        // The listener's concrete type isn't known here, so onLoadMore is found by name among its
        // public methods.
        for (Method m : loadMore.getClass().getMethods()) {
            if (m.getName().equals("onLoadMore")) {
                m.invoke(loadMore, srl);
            }
        }
        // the listener answers after its own 500 ms delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // With only one page of rooms, loading more ends in the no-more-data toast and the list
        // stays at three.
        waitFor("the end of the list", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rooms.size());

        // MainActivity asks for its permissions on start: not a room
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        Object listener = field(home, "listener");
        Method click = listener.getClass().getMethod("OnItemClick", int.class);
        click.setAccessible(true);
        // Passes a's index in the loaded list, the position the fragment's listener expects.
        click.invoke(listener, ids.indexOf(a.id));
        waitFor("the blacklist answer", () -> "您已被加入此直播间黑名单，不可进入".equals(ShadowToast.getTextOfLatestToast()));
        // A refused room must start no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());

        click.invoke(listener, ids.indexOf(b.id));
        // peek rather than get, so the intent stays queued for the next line to take.
        waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries b's id under KEY_ANCHORID and "home" under KEY_FROM.
        assertEquals(b.id, room.getLongExtra("KEY_ANCHORID", 0));
        assertEquals("home", room.getStringExtra("KEY_FROM"));
    }

    @Test
    public void bannerOpensItsLinkInWebActivity() throws Exception {
        MainActivity main = open();
        HomeRecommendFragment home = page(main, HomeRecommendFragment.class);
        // field throws checked exceptions that the lambda cannot, so they are rethrown as
        // AssertionError; the list may still be null before the response arrives.
        waitFor("the banners", () -> {
            try {
                List<?> banners = field(home, "bannerBeans");
                return banners != null && banners.size() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The expected link is read from the backend's first banner, so the check holds whatever
        // link the store holds.
        String url = read(backend, s -> s.banners.get(0).getString("clickUrl"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        Object listener = field(home, "bannerListener");
        Method click = listener.getClass().getMethod("OnBannerClick", int.class);
        click.setAccessible(true);
        click.invoke(listener, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));

        // the app's own page reaches the bridge; a link to another site opens in the browser
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.act_web_wv);
        // A JavaScript interface registered under "android" lets pages loaded here call into the
        // app.
        assertNotNull(shadowOf(view).getJavascriptInterface("android"));
        // true means the WebView does not load the outside link itself; instead the page has
        // started an ACTION_VIEW intent for it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/", outside.getDataString());
    }

    @Test
    public void followTabListsTheRoomsOfAnchorsIFollow() throws Exception {
        Store.User a = user(backend, "13800000001"), b = user(backend, "13800000002"), c = user(backend, "13800000003");
        // Only c's follow is added by this test.
        read(backend, s -> me.follows.put(c.id, System.currentTimeMillis()));
        MainActivity main = open();
        main.findViewById(R.id.fg_follow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeAttFragment follow = page(main, HomeAttFragment.class);
        List<UserBaseDataBean> rooms = field(follow, "attDataBeans");
        // Two rooms are expected: besides c, followed above, the list must hold a and leave out b.
        waitFor("the followed rooms", () -> rooms.size() == 2);
        List<Long> ids = ids(rooms);
        assertEquals(true, ids.contains(a.id) && ids.contains(c.id) && !ids.contains(b.id));
    }
}
