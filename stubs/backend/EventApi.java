/*
 * Stand-in for the app's backend: live-room activities. Contribution and hourly rankings, hot rank,
 * week star, energy ball, red packets, daily tasks, shares and invitations, five-blessing cards,
 * and the room messages a gift sets off for them.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store.EnergyBall;
import backend.Store.Gift;
import backend.Store.Play;
import backend.Store.RedPacket;
import backend.Store.User;

import static backend.BackendServer.fail;
import static backend.BackendServer.o;

/**
 * Registers endpoints on a BackendServer for room moderation, in-room and hourly rankings, week
 * star, energy balls, red packets, daily tasks, shares and five-blessing cards. Each endpoint is a
 * handler that reads or changes the Store and either returns the envelope's data or throws a Fail.
 * Handlers run inside BackendServer's lock on the Store, so they change its maps and users
 * directly and push typed WebSocket messages to users or rooms. afterGift compares the hourly
 * ranks passed in as ranksBefore with those it computes afresh, so it can push which anchors moved
 * up or down.
 */
final class EventApi {
    /** Gift value that fills an energy ball; the share of it the ball pays out; openers per ball. */
    static final long BALL_FULL = 1_000_000, BALL_OPENERS = 10;
    static final int BALL_PERCENT = 5;
    static final int[] WEEK_STAR_GIFTS = {1, 2, 3};
    static final long[] PACKET_MONEYS = {10000, 50000, 100000, 500000, 1000000, 5000000};
    static final Object[][] PACKET_AMOUNTS = {{5, "1.8"}, {7, "1.5"}, {10, "1"}};
    static final String[] FU_NAMES = {"富强福", "和谐福", "爱国福", "友善福", "敬业福", "万能福"};
    /** Daily tasks: title, detail, reward coins, page type (1 gift, 2 share room, 3 recharge, 4 invite). */
    static final Object[][] TASKS = {{"送出一个礼物", "在任意直播间送出礼物", 1000, 1}, {"分享直播间", "分享直播间给好友", 2000, 2},
            {"充值任意金额", "完成一笔充值", 10000, 3}, {"邀请好友", "分享邀请链接给好友", 2000, 4}};

    private EventApi() {
    }

    static void register(BackendServer srv) {
        // ---- moderation (blacklist/add and deletebBy live in UserApi)
        srv.on("room/addAdmin", r -> admin(r, true));
        srv.on("room/deleteAdmin", r -> admin(r, false));
        srv.on("play/kickOutRoom", r -> {
            Play p = RoomApi.live(r, r.lng("id"));
            Store.Room room = UserApi.managed(r, p.roomId);
            User t = r.s.need(r.lng("userId"));
            if (t.id == r.me().id) throw fail("您不能将自己踢出房间");
            if (t.id == room.userId || (room.admins.contains(t.id) && r.me().id != room.userId)) throw fail("不能踢出房主或管理员");
            if (!p.viewers.contains(t.id)) throw fail("对方不在直播间");
            r.srv.pushToUser(t.id, o("type", 17, "userId", t.id, "roomId", room.id));
            r.s.leave(t.id);
            r.srv.pushToRoom(room.id, o("type", 3));
            return true;
        });

        // ---- rankings in the room
        srv.on("play/getUserRanking", r -> {
            int type = r.num("type");
            long from = type == 0 ? Store.dayStart(LocalDate.now()) : type == 1 ? Store.weekStart(0) : 0;
            long anchor = r.lng("userId");
            List<Map.Entry<Long, Long>> sums = Store.sorted(r.s.sums(from, Long.MAX_VALUE, g -> g.to == anchor, true));
            List<JSONObject> list = new ArrayList<>();
            JSONObject mine = o("amount", 0, "number", 0, "familyName", "");
            for (Map.Entry<Long, Long> e : sums) {
                list.add(r.s.rank(r.s.need(e.getKey()), e.getValue(), list.size() + 1));
                if (e.getKey() == r.me().id) mine = o("amount", e.getValue(), "number", list.size(), "familyName", "");
            }
            return o("ranking", list, "user", mine);
        });
        srv.on("ranking/myRanking", r -> {
            long anchor = r.lng("userId");
            Integer rank = hourRanks(r.s).get(anchor);
            return o("id", rank == null ? 0 : rank, "currency", r.s.sums(Store.hourStart(0), Long.MAX_VALUE, g -> g.to == anchor, false).getOrDefault(anchor, 0L));
        });
        srv.on("play/getHotRanking", r -> hot(r.s, r.lng("camgirlId")));

        // ---- week star
        srv.on("weekStar/giftList", r -> {
            int back = r.bool("isThisWeek") ? 0 : 1;
            Long applied = r.has("camgirlId") ? r.s.weekStarGift(r.lng("camgirlId"), back) : null;
            List<JSONObject> list = new ArrayList<>();
            for (int id : WEEK_STAR_GIFTS) {
                JSONObject g = r.s.gift(r.s.gifts.get(id));
                g.put("isApply", applied != null && applied == id);
                list.add(g);
            }
            return list;
        });
        // isThisWeek true: this week, false: next week
        srv.on("weekStar/apply", r -> {
            User me = r.me();
            if (me.camgirlType <= 0) throw fail("只有主播才能报名周星");
            int gift = r.num("giftId");
            boolean ok = false;
            for (int id : WEEK_STAR_GIFTS) ok |= id == gift;
            if (!ok) throw fail("该礼物不参与周星评选");
            int week = r.bool("isThisWeek") ? 0 : -1;
            if (r.s.weekStarGift(me.id, week) != null) throw fail("本周已报名");
            r.s.weekStarApplies.put(me.id + "@" + Store.weekStart(week), gift);
            return true;
        });
        srv.on("weekStar/camgirlRanking", r -> {
            User a = r.s.need(r.lng("camgirlId"));
            Long gift = r.s.weekStarGift(a.id, 0);
            if (gift == null) return o("isApply", false, "camgirlId", a.id, "camgirlNickName", a.nickName, "camgirlAvatar", a.avatar);
            for (JSONObject j : weekStars(r.s, gift.intValue(), 0)) if (j.getLongValue("camgirlId") == a.id) return j;
            return o("isApply", false, "camgirlId", a.id);
        });
        srv.on("weekStar/ranking", r -> weekStars(r.s, r.num("giftId"), r.bool("isThisWeek") ? 0 : 1));

        // ---- energy ball
        srv.on("play/getEnergyBall", r -> ballBean(r.s, ball(r.s, r.lng("camgirlId")), 0));
        srv.on("play/openEnergyBall", r -> {
            User me = r.me();
            EnergyBall b = null;
            for (EnergyBall x : r.s.energyBalls.values()) if (x.id == r.lng("id")) b = x;
            if (b == null) throw fail("天赏水晶不存在");
            if (b.charged < BALL_FULL) throw fail("天赏水晶暂未开启");
            if (!b.openers.add(me.id)) throw fail("您已开启过这个天赏水晶");
            long share = BALL_FULL * BALL_PERCENT / 100 / BALL_OPENERS;
            b.paidOut += share;
            me.currency += share;
            r.s.touch(me);
            r.s.entry(me, true, share, "天赏水晶");
            if (b.openers.size() >= BALL_OPENERS) r.s.energyBalls.remove(b.camgirlId);
            r.srv.pushToUser(me.id, o("type", 23));
            return ballBean(r.s, b, share);
        });

        // ---- games: red packets
        srv.on("game/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            list.add(o("id", 1, "name", "红包扫雷", "remarks", "发红包、抢红包", "imgUrlFmt", r.s.img("game1"), "status", 1, "type", 0, "url", ""));
            list.add(o("id", 2, "name", "红人段位挑战赛", "remarks", "每小时主播排行", "imgUrlFmt", r.s.img("game2"), "status", 1,
                    "type", 1, "url", r.s.h5 + "active/charts.html"));
            return list;
        });
        srv.on("play/giftMoneyConf", r -> {
            List<JSONObject> moneys = new ArrayList<>(), amounts = new ArrayList<>();
            for (long m : PACKET_MONEYS) moneys.add(o("money", m, "selected", false));
            for (Object[] a : PACKET_AMOUNTS) amounts.add(o("number", a[0], "odds", new BigDecimal((String) a[1]), "selected", false));
            return o("moneys", moneys, "amounts", amounts);
        });
        srv.on("play/createGiftMoney", r -> {
            User me = r.me();
            Long pid = r.s.inPlay.get(me.id);
            if (pid == null) throw fail("请先进入直播间");
            int mt = r.num("moneyType"), at = r.num("amountType"), punish = r.num("punishNumber");
            if (mt < 0 || mt >= PACKET_MONEYS.length || at < 0 || at >= PACKET_AMOUNTS.length || punish < 1 || punish > 9)
                throw fail("红包参数错误");
            long money = PACKET_MONEYS[mt];
            if (money > me.currency) throw fail("余额不足");
            me.currency -= money;
            r.s.touch(me);
            r.s.entry(me, true, -money, "发红包");
            RedPacket p = new RedPacket();
            p.id = r.s.nextId();
            p.userId = me.id;
            p.roomId = r.s.plays.get(pid).roomId;
            p.amount = p.amountLast = money;
            p.size = (Integer) PACKET_AMOUNTS[at][0];
            p.odds = new BigDecimal((String) PACKET_AMOUNTS[at][1]);
            p.punishNumber = punish;
            p.createTime = Store.now();
            r.s.redPackets.put(p.id, p);
            r.srv.pushToRoom(p.roomId, r.s.chat(8, me, r.s.plays.get(pid), me.nickName + " 发了一个红包"));
            return true;
        });
        srv.on("play/giftMoneyList", r -> {
            Long pid = r.s.inPlay.get(r.me().id);
            List<JSONObject> list = new ArrayList<>();
            if (pid != null) for (RedPacket p : r.s.redPackets.values())
                if (p.roomId == r.s.plays.get(pid).roomId && p.grabs.size() < p.size) {
                    User u = r.s.need(p.userId);
                    list.add(o("id", p.id, "userId", p.userId, "avatarFmt", u.avatar, "nickName", u.nickName, "amount", p.amount,
                            "amountFmt", p.amount, "odds", p.odds, "size", p.size, "nowSize", p.grabs.size()));
                }
            return list;
        });
        srv.on("play/gradsGiftMoney", r -> {
            User me = r.me();
            RedPacket p = packet(r);
            if (p.userId == me.id) throw fail("不能抢自己的红包");
            for (JSONObject g : p.grabs) if (g.getLongValue("userId") == me.id) throw fail("您已抢过这个红包");
            if (p.grabs.size() >= p.size) throw fail("红包已抢完");
            long penalty = p.odds.multiply(BigDecimal.valueOf(p.amount)).longValue();
            if (me.currency < penalty) throw fail("保证金不足");
            int left = p.size - p.grabs.size();
            long share = left == 1 ? p.amountLast : Math.max(1, Math.min(p.amountLast - (left - 1),
                    1 + (long) (r.s.random.nextDouble() * (2 * p.amountLast / left))));
            p.amountLast -= share;
            boolean punish = share % 10 == p.punishNumber;
            User sender = r.s.need(p.userId);
            if (punish) {
                me.currency -= penalty;
                sender.currency += share + penalty;
                r.s.entry(me, true, -penalty, "红包赔付");
                r.s.entry(sender, true, share + penalty, "红包返还及赔付");
            } else {
                me.currency += share;
                r.s.entry(me, true, share, "抢红包");
            }
            r.s.touch(me);
            r.s.touch(sender);
            p.grabs.add(o("userId", me.id, "amount", share, "punish", punish, "penalty", punish ? penalty : 0, "createTime", Store.now()));
            r.srv.pushToUser(sender.id, o("type", 23));
            return true;
        });
        srv.on("play/giftMoneyDetail", r -> {
            User me = r.me();
            RedPacket p = packet(r);
            User sender = r.s.need(p.userId);
            JSONObject mine = null;
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject g : p.grabs) {
                User u = r.s.need(g.getLongValue("userId"));
                if (u.id == me.id) mine = g;
                users.add(o("id", users.size() + 1, "giftMoneyId", p.id, "userId", u.id, "amount", g.getLongValue("amount"),
                        "punish", g.getBooleanValue("punish"), "createTime", g.getLongValue("createTime"), "nickName", u.nickName,
                        "avatar", u.avatar, "idNumber", u.idNumber, "vipLevel", u.vipLevel, "userLevel", Store.level(u.wealthExp),
                        "epochDay", Store.epochDay(g.getLongValue("createTime"))));
            }
            return o("info", o("id", p.id, "userId", sender.id, "idNumber", sender.idNumber, "nickName", sender.nickName,
                    "avatar", sender.avatar, "amount", mine == null ? 0 : mine.getLongValue("amount"),
                    "punish", mine != null && mine.getBooleanValue("punish"), "amountLast", p.amountLast, "size", p.size,
                    "nowSize", p.grabs.size(), "punishNumber", p.punishNumber, "odds", p.odds, "version", p.grabs.size(),
                    "epochDay", Store.epochDay(p.createTime), "createTime", p.createTime), "users", users);
        });
        // type "0": packets I sent, "1": packets I grabbed
        srv.on("play/giftMoneyHistoryList", r -> {
            User me = r.me();
            boolean sent = "0".equals(r.str("type"));
            List<JSONObject> list = new ArrayList<>();
            for (RedPacket p : r.s.redPackets.values()) {
                JSONObject mine = null;
                long penalties = 0;
                for (JSONObject g : p.grabs) {
                    penalties += g.getLongValue("penalty");
                    if (g.getLongValue("userId") == me.id) mine = g;
                }
                if (sent ? p.userId != me.id : mine == null) continue;
                list.add(0, o("id", p.id, "giftMoneyId", p.id, "userId", p.userId, "amount", p.amount, "amountFmt", p.amount,
                        "amountLast", p.amountLast, "size", p.size, "nowSize", p.grabs.size(), "sizeLast", p.size - p.grabs.size(),
                        "punishNumber", p.punishNumber, "odds", p.odds, "punishAmount", penalties,
                        "myAmount", mine == null ? 0 : mine.getLongValue("amount"), "punish", mine != null && mine.getBooleanValue("punish"),
                        "status", p.grabs.size() < p.size ? 0 : 1, "version", p.grabs.size(), "epochDay", Store.epochDay(p.createTime),
                        "createTime", p.createTime, "createTimeFmt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(p.createTime)));
            }
            return r.page(list);
        });

        // ---- daily tasks
        srv.on("userTask/list", r -> {
            User me = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < TASKS.length; i++) list.add(task(r.s, me, i + 1));
            return list;
        });
        srv.on("userTask/updStatus", r -> {
            User me = r.me();
            int id = r.num("id");
            if (id < 1 || id > TASKS.length) throw fail("任务不存在");
            int status = task(r.s, me, id).getIntValue("status");
            if (status == 3) throw fail("今日已领取，请明日再来");
            if (status != 2) throw fail("任务还未完成");
            r.s.taskClaims.add(me.id + "@" + id + "@" + Store.epochDay(Store.now()));
            me.currency += (Integer) TASKS[id - 1][2];
            r.s.touch(me);
            r.s.entry(me, true, (Integer) TASKS[id - 1][2], "任务奖励");
            return true;
        });

        // ---- share the room, invite friends
        srv.on("play/share", r -> {
            Play p = RoomApi.live(r, r.lng("playId"));
            User a = r.s.need(p.userId);
            long id = share(r, 0, p.id);
            return o("id", id, "title", a.nickName + "正在直播", "description", "快来" + a.nickName + "的直播间一起玩吧",
                    "icon", a.avatar, "url", r.s.h5 + "share/live.html?playId=" + p.id + "&shareId=" + id);
        });
        srv.on("user/share", r -> {
            User me = r.me();
            long id = share(r, 1, 0);
            return o("id", id, "title", me.nickName + "邀请你来嗨直播", "description", "注册时填写邀请码" + me.idNumber,
                    "icon", me.avatar, "url", r.s.h5 + "share/invite.html?code=" + me.idNumber + "&shareId=" + id);
        });
        srv.on("share/updSuccess", r -> {
            JSONObject s = r.s.shares.get(r.lng("id"));
            if (s == null || s.getLongValue("userId") != r.me().id) throw fail("分享不存在");
            s.put("success", true);
            return true;
        });

        // ---- five-blessing cards
        srv.on("user/fu/isStart", r -> r.s.fuStarted ? 1 : 0);
        srv.on("user/fu/list", r -> {
            User me = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < 6; i++)
                list.add(o("fuId", i, "size", me.fu[i], "name", FU_NAMES[i], "userId", me.id, "nickName", me.nickName, "idNumber", me.idNumber));
            return list;
        });
        srv.on("user/fu/count", r -> {
            int n = 0;
            for (User u : r.s.users.values()) if (u.fused) n++;
            return n;
        });
        // type 0: state; 1: claim the cash award once the draw is open
        srv.on("user/fu/kj", r -> {
            User me = fuUser(r);
            if (r.num("type") == 1) {
                if (!me.fused) throw fail("还未合成五福");
                if (!r.s.fuDrawOpen) throw fail("暂未开奖");
                if (me.fuAward > 0) throw fail("您已领取过奖励");
                int fused = 0;
                for (User u : r.s.users.values()) if (u.fused) fused++;
                me.fuAward = Math.max(1, r.s.fuPool / fused);
                me.currency += me.fuAward;
                r.s.touch(me);
                r.s.entry(me, true, me.fuAward, "五福奖励");
            }
            return o("isOpen", r.s.fuDrawOpen, "isFusion", me.fused, "amount", me.fuAward);
        });
        srv.on("user/fu/hc", r -> {
            User me = fuUser(r);
            if (me.fused) throw fail("您已合成五福");
            for (int i = 0; i < 5; i++) if (me.fu[i] <= 0) throw fail("还未集齐五福");
            for (int i = 0; i < 5; i++) me.fu[i]--;
            me.fused = true;
            return true;
        });
        srv.on("user/fu/zs", r -> {
            User me = fuUser(r), to = r.s.need(r.lng("targetId"));
            int fu = r.num("fuId");
            if (to.id == me.id) throw fail("不能送给自己");
            if (fu < 0 || fu > 5 || me.fu[fu] <= 0) throw fail("您没有这张福卡");
            me.fu[fu]--;
            to.fu[fu]++;
            return true;
        });
        srv.on("user/fu/wnf", r -> {
            User me = fuUser(r);
            int fu = r.num("fuId");
            if (fu < 0 || fu > 4) throw fail("请选择要变成的福卡");
            if (me.fu[5] <= 0) throw fail("您没有万能福");
            me.fu[5]--;
            me.fu[fu]++;
            return true;
        });
    }

    static Object admin(BackendServer.Req r, boolean add) {
        Store.Room room = r.s.rooms.get(r.lng("id"));
        if (room == null) throw fail("房间不存在");
        if (room.userId != r.me().id) throw fail("只有房主可以设置管理员");
        User t = r.s.need(r.lng("adminId"));
        if (t.id == room.userId) throw fail("不能设置自己为管理员");
        if (add && room.admins.size() >= 10) throw fail("管理员最多10位");
        if (add ? !room.admins.add(t.id) : !room.admins.remove(t.id)) throw fail(add ? "TA已经是管理员" : "TA不是管理员");
        r.srv.pushToUser(t.id, o("type", add ? 13 : 14, "userId", t.id, "roomId", room.id));
        return true;
    }

    /** Anchors' 1-based ranks by gift takings this hour. */
    static Map<Long, Integer> hourRanks(Store s) {
        Map<Long, Integer> m = new HashMap<>();
        for (Map.Entry<Long, Long> e : Store.sorted(s.sums(Store.hourStart(0), Long.MAX_VALUE, g -> true, false)))
            m.put(e.getKey(), m.size() + 1);
        return m;
    }

    /** HotRanking: the anchor's place this hour, the gap to the one above, seconds left of the hour. */
    static JSONObject hot(Store s, long anchor) {
        List<Map.Entry<Long, Long>> l = Store.sorted(s.sums(Store.hourStart(0), Long.MAX_VALUE, g -> true, false));
        int rank = 0;
        long amount = 0, gap = 0;
        for (int i = 0; i < l.size(); i++)
            if (l.get(i).getKey() == anchor) {
                rank = i + 1;
                amount = l.get(i).getValue();
                gap = i == 0 ? 0 : l.get(i - 1).getValue() - amount;
            }
        long left = (Store.hourStart(-1) - Store.now()) / 1000;
        return o("ranking", rank, "camgirlId", anchor, "amount", amount, "prevCurrency", gap, "totalTime", 3600L,
                "overTime", left, "lastTime", Store.now());
    }

    /** WeekStar rows of the anchors signed up with a gift, ranked by how many they got. */
    static List<JSONObject> weekStars(Store s, int giftId, int weeksBack) {
        Gift g = s.gifts.get(giftId);
        if (g == null) throw fail("礼物不存在");
        List<Map.Entry<Long, Long>> l = Store.sorted(s.weekStarCounts(giftId, weeksBack));
        List<JSONObject> list = new ArrayList<>();
        long from = Store.weekStart(weeksBack), to = Store.weekStart(weeksBack - 1);
        for (int i = 0; i < l.size(); i++) {
            User a = s.need(l.get(i).getKey());
            long anchor = a.id;
            User top = null;
            for (Map.Entry<Long, Long> e : Store.sorted(s.sums(from, to, x -> x.to == anchor && x.giftId == giftId, true)))
                if (top == null) top = s.need(e.getKey());
            int streak = 0;
            while (streak < 10 && s.weekStarRank(anchor, giftId, weeksBack + streak + 1) == 1) streak++;
            list.add(o("id", i + 1, "isApply", true, "camgirlId", anchor, "camgirlNickName", a.nickName, "camgirlAvatar", a.avatar,
                    "giftId", giftId, "giftLogo", s.img("gift" + giftId), "giftNumber", l.get(i).getValue(), "ranking", i + 1,
                    "distance", i == 0 ? 0 : l.get(i - 1).getValue() - l.get(i).getValue(), "stage", 1,
                    "fromUserId", top == null ? null : top.id, "fromUserNickName", top == null ? "" : top.nickName,
                    "fromUserAvatar", top == null ? "" : top.avatar, "goldGiftNumber", l.get(i).getValue(),
                    "firstTimes", streak + (i == 0 ? 1 : 0), "epochDay", Store.epochDay(from), "createTime", from));
        }
        return list;
    }

    static EnergyBall ball(Store s, long anchor) {
        s.need(anchor);
        return s.energyBalls.computeIfAbsent(anchor, k -> {
            EnergyBall b = new EnergyBall();
            b.id = s.nextId();
            b.camgirlId = anchor;
            b.createTime = Store.now();
            return b;
        });
    }

    /** EnergyBall; amount is the payout given (or the pool while charging). */
    static JSONObject ballBean(Store s, EnergyBall b, long given) {
        long progress = Math.min(100, b.charged * 100 / BALL_FULL);
        return o("id", b.id, "camgirlId", b.camgirlId, "serialNumber", b.serialNumber, "progress", progress,
                "status", progress >= 100 ? 1 : 0, "amount", given > 0 ? given : Math.min(b.charged, BALL_FULL) * BALL_PERCENT / 100,
                "people", b.openers.size(), "epochDay", Store.epochDay(b.createTime), "createTime", b.createTime);
    }

    static RedPacket packet(BackendServer.Req r) {
        RedPacket p = r.s.redPackets.get(r.lng("id"));
        if (p == null) throw fail("红包不存在");
        return p;
    }

    /** UserTask of template id for today: status 1 to do, 2 done (claimable), 3 claimed. */
    static JSONObject task(Store s, User u, int id) {
        long today = Store.dayStart(LocalDate.now());
        int pageType = (Integer) TASKS[id - 1][3];
        boolean done = false;
        if (pageType == 1) for (Store.GiftLog g : s.giftLogs) done |= g.from == u.id && g.time >= today;
        if (pageType == 2 || pageType == 4) for (JSONObject sh : s.shares.values())
            done |= sh.getLongValue("userId") == u.id && sh.getBooleanValue("success") && sh.getLongValue("time") >= today
                    && sh.getIntValue("type") == (pageType == 2 ? 0 : 1);
        if (pageType == 3) for (Store.Order o : s.orders.values()) done |= o.userId == u.id && o.paid && o.time >= today;
        int status = s.taskClaims.contains(u.id + "@" + id + "@" + Store.epochDay(Store.now())) ? 3 : done ? 2 : 1;
        JSONObject names = o("1", "去完成", "2", "领取", "3", "已领取");
        return o("id", id, "templateId", id, "userId", u.id, "title", TASKS[id - 1][0], "detail", TASKS[id - 1][1],
                "logo", s.img("task" + id), "amount", TASKS[id - 1][2], "awardType", 0, "finishLimitFrequency", 1,
                "finishLimitType", 0, "startTime", today, "endTime", today + 86400000L - 1, "epochDay", Store.epochDay(today),
                "sort", id, "status", status, "createTime", today, "statusNames", names, "pageType", pageType);
    }

    static long share(BackendServer.Req r, int type, long playId) {
        long id = r.s.nextId();
        r.s.shares.put(id, o("userId", r.me().id, "type", type, "playId", playId, "success", false, "time", Store.now()));
        return id;
    }

    static User fuUser(BackendServer.Req r) {
        if (!r.s.fuStarted) throw fail("集福活动暂未开始");
        return r.me();
    }

    /**
     * After a gift: charge the anchor's energy ball (32), tell the anchor its hot rank (33), move
     * hourly ranks (28 up / 29 down), the week-star place (36), and maybe drop a fu card (30) and a
     * key (37).
     */
    static void afterGift(BackendServer.Req r, Play p, User to, Store.GiftLog log, Map<Long, Integer> ranksBefore) {
        Store s = r.s;
        if (to.id == p.userId) {
            EnergyBall b = ball(s, to.id);
            if (b.charged < BALL_FULL) {
                b.charged += log.value;
                JSONObject j = ballBean(s, b, 0);
                j.put("type", 32);
                r.srv.pushToRoom(p.roomId, j);
            }
            JSONObject hot = hot(s, to.id);
            hot.put("type", 33);
            r.srv.pushToUser(to.id, hot);
            Long gift = s.weekStarGift(to.id, 0);
            if (gift != null && gift == log.giftId) {
                JSONObject j = null;
                for (JSONObject w : weekStars(s, log.giftId, 0)) if (w.getLongValue("camgirlId") == to.id) j = w;
                if (j != null) r.srv.pushToRoom(p.roomId, o("type", 36, "camgirlId", to.id, "ranking", j.get("ranking"), "distance", j.get("distance")));
            }
        }
        for (Map.Entry<Long, Integer> e : hourRanks(s).entrySet()) {
            Integer old = ranksBefore.get(e.getKey());
            if (old != null && old.equals(e.getValue())) continue;
            User a = s.need(e.getKey());
            JSONObject j = o("type", old == null || e.getValue() < old ? 28 : 29, "userId", a.id, "nickName", a.nickName,
                    "avatar", a.avatar, "oldLevel", old == null ? 0 : old, "newLevel", e.getValue());
            r.srv.pushToRoom(a.roomId, j);
        }
        User me = r.me();
        if (s.fuStarted && s.random.nextInt(5) == 0) {
            int fu = s.random.nextInt(6);
            me.fu[fu]++;
            r.srv.pushToUser(me.id, o("type", 30, "fuId", fu, "giftId", log.giftId, "userId", me.id));
        }
        // a key for the treasure hunt (fragments 1-3), by the same odds
        if (s.random.nextInt(5) == 0)
            r.srv.pushToUser(me.id, o("type", 37, "fragmentId", 1 + s.random.nextInt(3), "giftId", log.giftId, "userId", me.id));
    }
}
