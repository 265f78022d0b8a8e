/*
 * Stand-in for the app's backend: live rooms. Entering and leaving, chat and barrage, hearts,
 * gifts, viewers, user cards, moderation, starting and ending a broadcast, the private room, room
 * management and live records. Room members get the WebSocket messages these actions cause.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Store.Gift;
import backend.Store.Play;
import backend.Store.Room;
import backend.Store.User;

import static backend.BackendServer.fail;
import static backend.BackendServer.o;

final class RoomApi {
    /** Gift counts by the app's multiple index 0..8. */
    static final int[] MULTIPLE = {1, 9, 19, 99, 199, 520, 1314, 3344, 9999};
    static final long BARRAGE_PRICE = 1000;

    private RoomApi() {
    }

    static void register(BackendServer srv) {
        // ---- watching: enter, leave, chat, hearts, gifts, viewers, user card, switch
        srv.on("room/roomStatus", r -> {
            User a = r.s.need(r.lng("id"));
            Room room = r.s.roomOf(a);
            Play p = r.s.session(room);
            return o("isPlay", p != null && p.type == 0, "isPlayDark", p != null && p.type == 1,
                    "isNeedsPass", room.passwordOn && a.id != r.me().id && !room.passed.contains(r.me().id),
                    "eMsg", p == null ? "主播暂未开播" : "");
        });
        srv.on("room/checkPass", r -> {
            Room room = r.s.roomOf(r.s.need(r.lng("camgirlId")));
            if (room.passwordOn && !room.password.equals(r.str("password"))) throw fail("密码错误");
            room.passed.add(r.me().id);
            return true;
        });
        srv.on("play/join", r -> {
            User me = r.me(), a = r.s.need(r.lng("camgirlId"));
            Room room = r.s.roomOf(a);
            if (room.blacks.contains(me.id)) throw fail("您已被加入此直播间黑名单，不可进入");
            Play p = r.s.session(room);
            if (p == null) {
                if (a.id != me.id) throw fail("主播暂未开播");
                p = r.s.startPlay(me, Store.now());
                p.type = 1;
            } else if (p.type == 1 && room.passwordOn && a.id != me.id && !room.passed.contains(me.id)) {
                throw fail("请输入小黑屋密码");
            }
            if (p.userId != me.id) {
                r.s.leave(me.id);
                p.viewers.add(me.id);
                r.s.inPlay.put(me.id, p.id);
            }
            JSONObject line = r.s.chat(2, me, p, "进入了直播间");
            line.put("propMark", r.s.mountMark(me));
            r.srv.pushToRoom(room.id, line);
            // the joiner opens the room socket after this reply: their own line waits for it
            r.srv.pushWhenConnected(me.id, line);
            return r.s.playBean(p, me);
        });
        srv.on("play/quit", r -> {
            User me = r.me();
            Play p = r.s.plays.get(r.lng("playId"));
            r.s.leave(me.id);
            if (p != null && p.live && p.type == 1 && p.userId == me.id) {
                r.srv.pushToRoom(p.roomId, o("type", 7, "playId", p.id));
                end(r.s, p);
            } else if (p != null && p.live) {
                r.srv.pushToRoom(p.roomId, o("type", 3));
            }
            return true;
        });
        // status "0": the anchor is back (type 10 to the room); other: away (type 11)
        srv.on("play/pause", r -> {
            Play p = live(r, r.lng("id"));
            if (p.userId != r.me().id) return false;
            boolean pause = r.num("status") != 0;
            if (p.paused != pause) {
                p.paused = pause;
                r.srv.pushToRoom(p.roomId, pause ? r.s.chat(11, r.me(), p, "主播暂时离开，马上回来") : o("type", 10, "playId", p.id));
            }
            return true;
        });
        srv.on("play/userPlayPage", r -> {
            Play p = live(r, r.lng("id"));
            List<User> viewers = new ArrayList<>();
            for (long id : p.viewers) viewers.add(r.s.need(id));
            viewers.sort(Comparator.comparingInt((User u) -> -u.vipLevel).thenComparingLong(u -> -u.wealthExp));
            List<JSONObject> list = new ArrayList<>();
            for (User u : viewers)
                list.add(o("id", u.id, "userId", u.id, "playId", String.valueOf(p.id), "camgirlId", String.valueOf(p.userId),
                        "nickName", u.nickName, "avatar", u.avatar, "gender", u.gender, "vipLevel", u.vipLevel,
                        "userLevel", Store.level(u.wealthExp), "personality", u.personality, "address", u.address,
                        "type", 0, "status", 1, "createTime", u.createTime, "updateTime", Store.now()));
            return r.page(list);
        });
        srv.on("play/familyPlayList", r -> {
            Store.Family f = r.s.familyOf(r.s.need(r.lng("userId")));
            List<JSONObject> list = new ArrayList<>();
            if (f != null) for (User u : r.s.users.values())
                if (u.familyId == f.id && r.s.livePlay(u) != null) list.add(o("id", u.id, "nickName", u.nickName, "avatar", u.avatar));
            return list;
        });
        srv.on("room/isAdmin", r -> {
            Room room = r.s.rooms.get(r.lng("roomId"));
            return room != null && r.s.canManage(r.me(), room);
        });
        srv.on("play/sendMsg", r -> {
            User me = r.me();
            Play p = live(r, r.lng("playId"));
            Room room = r.s.rooms.get(p.roomId);
            if (!r.s.members(room.id).contains(me.id)) throw fail("您已不在此直播间");
            if (room.mutes.contains(me.id)) throw fail("您已被此房间禁言");
            String text = r.str("text");
            if (text.isEmpty()) throw fail("请输入发送内容");
            boolean barrage = r.num("type") == 1;
            if (barrage) {
                if (me.currency < BARRAGE_PRICE) throw fail("余额不足，弹幕" + BARRAGE_PRICE + "哈币/条");
                User a = r.s.need(p.userId);
                me.currency -= BARRAGE_PRICE;
                me.currencyOut += BARRAGE_PRICE;
                a.bean += BARRAGE_PRICE / 2;
                a.beanIn += BARRAGE_PRICE / 2;
                r.s.touch(me);
                r.s.touch(a);
                r.s.entry(me, true, -BARRAGE_PRICE, "弹幕");
                r.s.entry(a, false, BARRAGE_PRICE / 2, "弹幕收入");
                r.srv.pushToUser(me.id, o("type", 23));
            }
            // type 8 is the chat list's public line, 9 a barrage; the sender's app shows its own at once
            JSONObject line = r.s.chat(barrage ? 9 : 8, me, p, text);
            for (long id : r.s.members(room.id)) if (id != me.id) r.srv.pushToUser(id, line);
            return true;
        });
        srv.on("play/lightUpLove", r -> {
            User me = r.me();
            Play p = live(r, r.lng("playId"));
            // type 12: the chat list's "<name> 点亮了爱心" line
            if (p.lovers.add(me.id)) r.srv.pushToRoom(p.roomId, r.s.chat(12, me, p, "点亮了爱心"));
            return true;
        });
        srv.on("gift/menu", r -> {
            List<JSONObject> list = new ArrayList<>();
            list.add(o("id", 3, "name", "热门", "isDef", true, "isRule", true));
            list.add(o("id", 1, "name", "幸运", "isDef", false, "isRule", true));
            list.add(o("id", 0, "name", "豪华", "isDef", false, "isRule", false));
            return list;
        });
        srv.on("gift/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Gift g : r.s.gifts.values()) if (g.type == r.num("type")) list.add(r.s.gift(g));
            return list;
        });
        srv.on("gift/reward", RoomApi::reward);
        srv.on("play/getUserInfo", r -> {
            User u = r.s.need(r.lng("userId"));
            Room room = r.s.rooms.get(r.lng("roomId"));
            JSONObject j = r.s.info(u, r.me());
            j.put("birthday", Store.parse(u.birthday) < 0 ? 0 : Store.parse(u.birthday));
            j.put("familyId", u.familyId);
            j.put("roomId", room == null ? 0 : room.id);
            j.put("isRoomAdmin", room != null && room.admins.contains(u.id));
            j.put("isRoomNoSpeak", room != null && room.mutes.contains(u.id));
            j.put("isBlacklist", room != null && room.blacks.contains(u.id));
            j.put("beanInTotal", u.beanIn);
            j.put("currencyOutTotal", u.currencyOut);
            j.put("idPhone", "");
            j.put("createTime", u.createTime);
            j.put("updateTime", u.walletUpdate);
            return j;
        });
        srv.on("main/pageByYouLike", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject card : UserApi.roomCards(r, null))
                if (card.getBooleanValue("isPlay") && !card.getBooleanValue("isBlackRoom")) list.add(card);
            return r.page(list);
        });

        // ---- broadcasting: start, stop, private room, room management, live records
        srv.on("play/isPlayDisable", r -> r.me().playBanned);
        srv.on("play/start", r -> {
            User me = r.me();
            if (me.idVerifled != 1) throw fail("您还未实名认证，实名认证后可以开始直播");
            if (me.playBanned) throw fail("您已被禁播");
            Play p = r.s.livePlay(me);
            if (p == null) {
                Play dark = r.s.session(r.s.roomOf(me));
                if (dark != null) {
                    for (long id : dark.viewers) r.srv.pushToUser(id, o("type", 21, "camgirlId", me.id));
                    end(r.s, dark);
                }
                p = r.s.startPlay(me, Store.now());
                me.camgirlType = Math.max(1, me.camgirlType);
                familyRoomsChanged(r, me);
            }
            p.paused = false;
            return r.s.playBean(p, me);
        });
        srv.on("play/stop", r -> {
            User me = r.me();
            Play p = live(r, r.lng("id"));
            if (p.userId != me.id) throw fail("只能关闭自己的直播");
            r.srv.pushToRoom(p.roomId, o("type", 7, "playId", p.id));
            end(r.s, p);
            if (p.type == 0) familyRoomsChanged(r, me);
            Room room = r.s.rooms.get(p.roomId);
            long today = 0, from = Store.dayStart(java.time.LocalDate.now());
            for (Play x : r.s.plays.values())
                if (x.userId == me.id && x.type == 0) today += Math.max(0, (x.live ? Store.now() : x.endTime) - Math.max(from, x.startTime));
            return o("id", p.id, "startTime", p.startTime, "endTime", p.endTime, "todayTime", today / 1000, "todayTimeFmt", Store.duration(today),
                    "followNumber", p.followNumber, "singleCurrency", p.currency, "singleBean", p.bean, "status", 0,
                    "followState", 0, "isBlackRoom", room.blacks.contains(me.id), "isRoomNoSpeak", room.mutes.contains(me.id));
        });
        srv.on("room/getPassAndStatus", r -> {
            Room room = r.s.roomOf(r.me());
            return o("id", room.id, "userId", room.userId, "adminId", "", "status", room.passwordOn ? 3 : 1, "password", room.password,
                    "passwordOn", room.passwordOn, "createTime", r.me().createTime, "updateTime", Store.now());
        });
        srv.on("room/setPassAndStatus", r -> {
            Room room = r.s.roomOf(r.me());
            String pwd = r.str("password");
            boolean on = r.bool("passwordOn");
            if (on && pwd.isEmpty()) throw fail("请先设置密码");
            if (pwd.length() > 16) throw fail("密码不能超过16位");
            if (!pwd.equals(room.password)) room.passed.clear();
            room.password = pwd;
            room.passwordOn = on;
            return true;
        });
        srv.on("room/list", r -> {
            User me = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (Room room : r.s.rooms.values())
                if (room.userId == me.id || room.admins.contains(me.id)) {
                    User owner = r.s.need(room.userId);
                    JSONObject j = r.s.member(owner, room.id, false);
                    j.put("type", room.userId == me.id ? "1" : "2");
                    j.put("playStatus", r.s.livePlay(owner) != null ? 1 : 0);
                    j.put("m3u8PlayUrl", r.s.h5 + "live/" + room.id + ".m3u8");
                    j.put("adminId", String.valueOf(me.id));
                    j.put("status", room.passwordOn ? 3 : 1);
                    list.add(room.userId == me.id ? 0 : list.size(), j);
                }
            return r.page(list);
        });
        srv.on("room/listAdmin", r -> {
            Room room = UserApi.managed(r, r.lng("id"));
            List<JSONObject> list = new ArrayList<>();
            for (long id : room.admins) list.add(r.s.member(r.s.need(id), room.id, true));
            return r.page(list);
        });
        // type 1 admins, 3 mutes, 2 (or 1 from the lists) room blacklist
        srv.on("room/search", r -> {
            Room room = UserApi.managed(r, r.lng("roomId"));
            int type = r.num("type");
            java.util.Set<Long> set = type == 1 ? room.admins : type == 3 ? room.mutes : room.blacks;
            String k = r.str("data").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            if (!k.isEmpty()) for (User u : r.s.users.values())
                if (u.id != room.userId && (u.nickName.toLowerCase().contains(k) || String.valueOf(u.idNumber).contains(k)))
                    list.add(r.s.member(u, room.id, set.contains(u.id)));
            return list;
        });
        srv.on("play/sumPlay", r -> {
            User u = recordsOf(r);
            long from = time(r.lng("startTime")), to = time(r.lng("endTime"));
            if (to == 0) to = Store.now();
            if (from > to) throw fail("开始时间晚于结束时间，请重新选择");
            // the end is sent as its day's 00:00: that whole day counts
            long end = Store.dayStart(java.time.LocalDate.ofEpochDay(Store.epochDay(to) + 1));
            java.util.Map<String, JSONObject> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            long time = 0, bean = 0, allTime = 0, allBean = 0;
            for (Play p : r.s.plays.values()) {
                if (p.userId != u.id || p.type != 0) continue;
                long t = (p.live ? Store.now() : p.endTime) - p.startTime;
                allTime += t;
                allBean += p.bean;
                if (p.startTime < from || p.startTime >= end) continue;
                time += t;
                bean += p.bean;
                String date = DAY.format(new java.util.Date(p.startTime));
                JSONObject d = days.computeIfAbsent(date, k -> o("date", k, "number", 0, "time", 0L, "currencyTotal", 0L, "beanTotal", 0L,
                        "startTime", p.startTime, "endTime", 0L));
                d.put("number", d.getIntValue("number") + 1);
                d.put("time", d.getLongValue("time") + t / 1000);
                d.put("timeStr", Store.duration(d.getLongValue("time") * 1000));
                d.put("currencyTotal", d.getLongValue("currencyTotal") + p.currency);
                d.put("beanTotal", d.getLongValue("beanTotal") + p.bean);
                d.put("startTime", Math.min(d.getLongValue("startTime"), p.startTime));
                d.put("endTime", Math.max(d.getLongValue("endTime"), p.live ? Store.now() : p.endTime));
            }
            return records(r.s, u, time, bean, new ArrayList<>(days.values()), allTime, allBean);
        });
        srv.on("play/dayPlay", r -> {
            User u = recordsOf(r);
            long from = Store.dayStart(java.time.LocalDate.ofEpochDay(Store.epochDay(time(r.lng("startTime")))));
            long time = 0, bean = 0;
            List<JSONObject> list = new ArrayList<>();
            for (Play p : r.s.plays.values()) {
                if (p.userId != u.id || p.type != 0 || p.startTime < from || p.startTime >= from + 86400000L) continue;
                long end = p.live ? Store.now() : p.endTime;
                time += end - p.startTime;
                bean += p.bean;
                list.add(o("date", DAY.format(new java.util.Date(p.startTime)), "startTime", p.startTime, "endTime", end,
                        "time", (end - p.startTime) / 1000, "timeStr", Store.duration(end - p.startTime), "number", 1,
                        "currencyTotal", p.currency, "beanTotal", p.bean));
            }
            return records(r.s, u, time, bean, list, time, bean);
        });
    }

    static final java.text.SimpleDateFormat DAY = new java.text.SimpleDateFormat("yyyy-MM-dd");

    /** Milliseconds from a timestamp sent in seconds or milliseconds. */
    static long time(long t) {
        return t > 0 && t < 100_000_000_000L ? t * 1000 : t;
    }

    /** Whose live records: the user asked for (default the caller), if it is the caller or a member of the family they lead. */
    static User recordsOf(BackendServer.Req r) {
        User me = r.me(), u = r.has("userId") ? r.s.need(r.lng("userId")) : me;
        Store.Family f = r.s.familyOf(u);
        if (u.id != me.id && (f == null || f.leaderId != me.id)) throw fail("无权查看TA的直播记录");
        return u;
    }

    /** LiveRecordBean: count* for the asked range, sum* for all time (times in seconds). */
    static JSONObject records(Store s, User u, long time, long bean, List<JSONObject> list, long allTime, long allBean) {
        Store.Family f = s.familyOf(u);
        return o("nickName", u.nickName, "avatar", u.avatar, "familyName", f == null ? "" : f.name, "familyId", f == null ? 0 : f.id,
                "countTime", time / 1000, "countTimeStr", Store.duration(time), "countRevenue", bean, "sumTime", allTime / 1000,
                "sumTimeStr", Store.duration(allTime), "sumRevenue", allBean, "list", list);
    }

    /** Type 5 (reload the family room list) to the family's open rooms. */
    static void familyRoomsChanged(BackendServer.Req r, User anchor) {
        if (r.s.familyOf(anchor) == null) return;
        for (User u : r.s.users.values())
            if (u.familyId == anchor.familyId && r.s.livePlay(u) != null) r.srv.pushToRoom(u.roomId, o("type", 5));
    }

    /** A session that is still open. */
    static Play live(BackendServer.Req r, long playId) {
        Play p = r.s.plays.get(playId);
        if (p == null || !p.live) throw fail("直播已结束");
        return p;
    }

    /** Closes a session: everyone leaves it. */
    static void end(Store s, Play p) {
        p.live = false;
        p.endTime = Store.now();
        for (long id : new ArrayList<>(p.viewers)) s.leave(id);
        s.inPlay.remove(p.userId);
        Room room = s.rooms.get(p.roomId);
        if (room.playId == p.id) room.playId = 0;
    }

    /** gift/reward: pays for a gift to the anchor (or another member), rolls lucky prizes, tells the room. */
    static Object reward(BackendServer.Req r) {
        User me = r.me();
        Gift g = r.s.gifts.get(r.num("id"));
        if (g == null) throw fail("礼物不存在");
        int m = r.num("multiple");
        if (m < 0 || m >= MULTIPLE.length) throw fail("礼物数量错误");
        int number = MULTIPLE[m];
        Play p = live(r, r.lng("playId"));
        User to = r.s.need(r.lng("camgirlId")), anchor = r.s.need(p.userId);
        if (to.id == me.id) throw fail("不能给自己送礼物");
        if (!r.s.members(p.roomId).contains(to.id)) throw fail("对方已不在直播间");
        boolean vipGate = g.type == 0 || (g.type == 3 && !g.isPrize);
        if (vipGate ? me.vipLevel < g.level : me.vipLevel < 2 && Store.level(me.wealthExp) < g.level)
            throw fail("您还不可以送这个礼物，开通会员后无限制");
        long cost = (long) g.worth * number;
        if (cost > me.currency) throw fail("余额不足");
        int wealthLevel = Store.level(me.wealthExp), charmLevel = Store.level(to.charmExp);
        me.currency -= cost;
        java.util.Map<Long, Integer> ranks = EventApi.hourRanks(r.s);
        Store.GiftLog log = r.s.giftLog(me, to, p, g, number, Store.now());
        int win = g.isPrize ? roll(r.s) : 0;
        log.prize = (long) g.worth * win;
        me.currency += log.prize;
        r.s.touch(me);
        r.s.entry(me, true, log.prize, "幸运礼物中奖");
        JSONObject msg = o("type", 1, "giftId", g.id, "giftType", g.type, "giftName", g.name, "giftImg", r.s.img("gift" + g.id),
                "giftNumber", number, "nickName", me.nickName, "userId", me.id, "avatar", me.avatar,
                "targetNickName", to.nickName, "upPrizeMultiple", win, "camgirlCurrency", anchor.charm,
                "giftMark", g.mark, "userCurrency", me.currency, "giftIsPrize", g.isPrize);
        r.srv.pushToRoom(p.roomId, msg);
        if (win >= 500) {
            JSONObject big = new JSONObject(msg);
            big.put("type", 4);
            r.srv.pushToRoom(p.roomId, big);
        }
        r.srv.pushToUser(me.id, o("type", 23));
        if (Store.level(me.wealthExp) > wealthLevel) r.srv.pushToUser(me.id, o("type", 24, "level", Store.level(me.wealthExp)));
        if (Store.level(to.charmExp) > charmLevel && to.id == anchor.id)
            r.srv.pushToRoom(p.roomId, o("type", 25, "userId", to.id, "camgirlLevel", Store.level(to.charmExp)));
        EventApi.afterGift(r, p, to, log, ranks);
        return o("overCurrency", me.currency, "giftName", g.name, "giftId", g.id, "userId", me.id,
                "giftImg", r.s.img("gift" + g.id), "giftNumber", number, "upPrizeMultiple", win, "time", log.time);
    }

    /** Lucky-gift prize multiple: x500 0.1%, x50 1%, x10 5%, x2 15%, else none. */
    static int roll(Store s) {
        int n = s.random.nextInt(1000);
        return n < 1 ? 500 : n < 11 ? 50 : n < 61 ? 10 : n < 211 ? 2 : 0;
    }
}
