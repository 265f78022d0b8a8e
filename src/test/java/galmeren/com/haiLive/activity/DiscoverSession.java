package galmeren.com.haiLive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.OkHttpUtil;

/**
 * For the job tests of the discover screens: a seed user logged in through the stand-in's store and
 * stored in AppConfig under the keys the app writes after login, what OkHttpUtil has sent and taken
 * in, gifts and users in the store, and laying lists out.
 */
final class DiscoverSession {

    private DiscoverSession() {
    }

    /** Logs the seed user with this phone in and stores the session as login and user/getInfo do. */
    static Store.User login(BackendServer server, String phone) throws IOException {
        Store store = server.store();
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            AppConfig c = AppConfig.getInstance();
            c.putString("token", "Bearer " + store.login(u));
            c.putLong("userId", u.id);
            c.putLong("idNumber", u.idNumber);
            c.putString("userName", "hl" + u.id);
            c.putString("nickName", u.nickName);
            c.putString("icon", u.avatar);
            c.putInt("level", Store.level(u.wealthExp));
            c.putInt("vipLevel", u.vipLevel);
            c.putBoolean("isFree", u.isFree);
            return u;
        }
    }

    /** How many requests OkHttpUtil has sent to this endpoint (it logs each URL as it sends). */
    static int sent(String url) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(OkHttpUtil.class.getName()))
            if (item.msg.equals("请求url [ " + url + " ]")) n++;
        return n;
    }

    /** How many replies OkHttpUtil has taken in (it logs each before handing it on). */
    static int answered() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(OkHttpUtil.class.getName()))
            if (item.msg.startsWith("请求结果")) n++;
        return n;
    }

    /** A gift of this value from one user to another, at this time. */
    static void gift(Store s, Store.User from, Store.User to, long value, long time) {
        Store.GiftLog g = new Store.GiftLog();
        g.from = from.id;
        g.to = to.id;
        g.roomId = to.roomId;
        g.giftId = 1;
        g.number = 1;
        g.value = value;
        g.time = time;
        s.giftLogs.add(g);
    }

    static Store.User user(Store s, String nickName) {
        for (Store.User u : s.users.values()) if (u.nickName.equals(nickName)) return u;
        throw new AssertionError("no user " + nickName);
    }

    /** Lays the list out at a phone's size, so its rows exist as child views. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** Lays the whole screen out at a phone's size. */
    static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
