package galmeren.com.haiLive.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests of the live-room screens: a seed user logged in through the stand-in's store and
 * kept in AppConfig under the keys the app writes after login (LoginActivity's token,
 * GetMyInfoRequest.localSaveData), calls from a second device, and waiting with the clock running.
 */
final class RoomSession {

    private RoomSession() {
    }

    /** Logs the seed user with this phone in and stores the session; returns the user. */
    static Store.User login(BackendServer server, String phone) {
        Store store = server.store();
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            AppConfig c = AppConfig.getInstance();
            c.putString("token", "Bearer " + store.login(u));
            c.putLong("userId", u.id);
            c.putLong("idNumber", u.idNumber);
            c.putString("nickName", u.nickName);
            c.putString("icon", u.avatar);
            c.putInt("sex", u.gender);
            c.putLong("liveRoomId", u.roomId);
            c.putInt("level", Store.level(u.wealthExp));
            c.putInt("vipLevel", u.vipLevel);
            c.putInt("verifly", u.idVerifled);
            return u;
        }
    }

    /** Calls the backend as another user (a second device), returning the envelope. */
    static JSONObject call(BackendServer server, Store.User user, String path, Object body) throws IOException {
        String token = AppSession.read(server, s -> s.login(user));
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.BASESERVICE + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(in, JSONObject.class);
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds (replies
     * arrive on other threads), at most 30 s.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        AppSession.waitFor(what, condition, () -> idleFor(10));
    }

    /** Lets the main looper's clock run on, for the screens' own delayed tasks. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of a view in a list row, or "" while there is no such row (or view) laid out. */
    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView text = holder == null ? null : holder.itemView.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }
}
