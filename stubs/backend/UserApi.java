/*
 * Stand-in for the app's backend: start-up, login, profiles, follows, contacts, search, home lists
 * and rankings, verification, levels, VIP, mounts, family and settings endpoints.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Store.User;

import static backend.BackendServer.fail;
import static backend.BackendServer.o;

final class UserApi {
    private UserApi() {
    }

    static void register(BackendServer srv) {
        // ---- start path and login
        srv.on("user/getSCode", r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String code = String.format("%04d", r.s.random.nextInt(10000));
            r.s.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        srv.on("user/loginByPhone", r -> {
            String phone = r.str("phone"), code = r.str("sCode");
            if (phone.isEmpty() || code.isEmpty()) throw fail("手机号和验证码不能为空");
            if (!code.equals(r.s.smsCodes.get(phone))) throw fail("验证码错误");
            r.s.smsCodes.remove(phone);
            User u = r.s.byPhone(phone);
            if (u == null) {
                u = r.s.newUser("用户" + phone.substring(phone.length() - 4));
                u.phone = phone;
            }
            return loginReply(r.s, u);
        });
        srv.on("user/loginByWeChat", r -> {
            String openId = r.str("openId");
            if (openId.isEmpty() || !r.has("access_token")) throw fail("微信授权失败");
            User u = null;
            for (User x : r.s.users.values()) if (openId.equals(x.openId)) u = x;
            if (u == null) {
                u = r.s.newUser("微信用户" + (r.s.users.size() + 1));
                u.openId = openId;
            }
            return loginReply(r.s, u);
        });
        srv.on("app/install", r -> r.s.installs.add(r.str("deviceNo") + "|" + r.str("fromMark")) || true);
        srv.on("user/getInfo", r -> r.s.info(r.me(), r.me()));
        srv.on("app/skin", r -> r.s.skin);
        srv.on("region/saveRegion", r -> {
            User me = r.me();
            me.lng = Double.parseDouble(r.has("lng") ? r.str("lng") : "0");
            me.lat = Double.parseDouble(r.has("lat") ? r.str("lat") : "0");
            return true;
        });
        srv.on("app/checkUpdate", r -> {
            Store s = r.s;
            return o("type", 0, "typeEnv", 2, "version", s.latestVersion, "versionUpdate", s.latestVersionCode,
                    "filePath", s.h5 + s.apkName(), "url", s.h5 + s.apkName(), "confPath", "", "status", 1,
                    "description", s.latestNotes, "typeEvent", s.forceUpdate ? 1 : 0);
        });
        // true while the user has never recharged: the app then offers the first-recharge mount
        srv.on("main/isOneFill", r -> r.me().recharged == 0);
        srv.on("main/pageByRecommend", r -> r.page(roomCards(r, null)));
        srv.on("banner/listByShow", r -> r.s.banners);
    }

    static JSONObject loginReply(Store s, User u) {
        if (u.disabled) throw fail("账号已被封禁");
        return o("access_token", s.login(u), "token_type", "Bearer ", "expires_in", 2592000, "userId", u.id);
    }

    /** Room cards of anchors (all, or only those the caller follows): live ones first, busiest first. */
    static List<JSONObject> roomCards(BackendServer.Req r, User followedBy) {
        Store s = r.s;
        List<User> anchors = new ArrayList<>();
        for (User u : s.users.values())
            if ((u.camgirlType > 0 || s.livePlay(u) != null) && (followedBy == null || followedBy.follows.containsKey(u.id)))
                anchors.add(u);
        anchors.sort(Comparator.comparingInt((User u) -> s.livePlay(u) == null ? 1 : 0)
                .thenComparingInt(u -> s.livePlay(u) == null ? 0 : -s.livePlay(u).viewers.size())
                .thenComparingLong(u -> -u.charmExp));
        List<JSONObject> list = new ArrayList<>();
        for (User u : anchors) list.add(s.roomCard(u, r.me()));
        return list;
    }
}
