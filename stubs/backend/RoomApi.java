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
                r.srv.pushToUser(me.id, o("type", 23));
            }
            r.srv.pushToRoom(room.id, r.s.chat(barrage ? 9 : 2, me, p, text));
            return true;
        });
        srv.on("play/lightUpLove", r -> {
            User me = r.me();
            Play p = live(r, r.lng("playId"));
            if (p.lovers.add(me.id)) r.srv.pushToRoom(p.roomId, r.s.chat(8, me, p, me.nickName + " 点亮了爱心"));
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
