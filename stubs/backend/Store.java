/*
 * Stand-in for the app's backend: its in-memory state (users, wallets, follows, rooms and
 * broadcasts, gifts, families, orders...) with a little seed data, and the reply beans built from
 * it. Money is in whole 哈币 (coins, spent) and 嗨豆 (beans, earned); 10000 make one yuan.
 * Tests may read and change the public fields while holding the lock of this object.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static backend.BackendServer.fail;
import static backend.BackendServer.o;

public final class Store {
    public static final class User {
        public long id, idNumber, roomId, familyId, createTime;
        public String phone = "", nickName, avatar, personality = "", birthday = "", address = "";
        public String openId, idName = "", idCard = "";
        public int gender, vipLevel, camgirlType, idVerifled;
        public long wealthExp, charmExp, vipUntil;
        /** isFree false = private messages to this user cost 1000 coins each. */
        public boolean isFree = true, agent, disabled, playBanned;
        public long currency, bean, currencyOut, beanIn, recharged;
        /** value of the gifts received (魅力值). */
        public long charm;
        public int walletVersion;
        public long walletUpdate;
        public String alipay = "", alipayName = "";
        /** follow target -> time; personal blacklist. */
        public final Map<Long, Long> follows = new LinkedHashMap<>();
        public final Set<Long> blacks = new LinkedHashSet<>();
        /** owned mounts: prop id -> expiry; the equipped one. */
        public final Map<Long, Long> props = new LinkedHashMap<>();
        public long defProp;
        /** fu cards by fuId 0..5 (5 = wildcard); five compounded; cash claimed. */
        public final int[] fu = new int[6];
        public boolean fused;
        public long fuAward;
        public double lng, lat;
    }

    public static final class Room {
        public long id, userId, playId;
        public String password = "", tagName = "", color = "#FF6A8A";
        public boolean passwordOn;
        public final Set<Long> admins = new LinkedHashSet<>(), mutes = new LinkedHashSet<>(), blacks = new LinkedHashSet<>();
        /** users who gave the private-room password. */
        public final Set<Long> passed = new HashSet<>();
    }

    /** One session of a room: a broadcast (type 0) or a private "dark room" without video (type 1). */
    public static final class Play {
        public long id, roomId, userId, startTime, endTime, currency, bean;
        public boolean live, paused;
        public int type, followNumber;
        public final Set<Long> viewers = new LinkedHashSet<>(), lovers = new HashSet<>();
    }

    public static final class Gift {
        public int id, type, worth, level, anchorRatio = 50;
        public String name, mark = "";
        public boolean isPrize;
    }

    public static final class GiftLog {
        public long from, to, roomId, playId, value, prize, time;
        public int giftId, number;
    }

    public static final class Family {
        public long id, leaderId, createTime;
        public String name, phone = "", wechat = "", platform = "", inviteCode;
        public int maxNumber = 50, status = 1;
    }

    public static final class Order {
        public long outTradeNo, userId, camgirlId, propId, currency, time;
        public int type, rechargeType, rmb;
        public boolean paid;
    }

    /** A wallet entry: a change of a user's coins (coins true) or beans, below 0 when spent. */
    public static final class Entry {
        public long userId, amount, time;
        public boolean coins;
        public String remark;
    }

    /** A mount in the store: price in yuan a month. */
    public static final class Prop {
        public long id;
        public String name, mark;
        public int price;
    }

    /** A room red packet ("mine" game): grabbers whose share ends in punishNumber pay amount x odds to the sender. */
    public static final class RedPacket {
        public long id, userId, roomId, amount, amountLast, createTime;
        public int size, punishNumber;
        public java.math.BigDecimal odds;
        public final List<JSONObject> grabs = new ArrayList<>();
    }

    /** An anchor's energy ball: charged by the gifts they get, opened by viewers when full. */
    public static final class EnergyBall {
        public long id, camgirlId, serialNumber, charged, paidOut, createTime;
        public final Set<Long> openers = new LinkedHashSet<>();
    }

    public final String h5;
    public final Random random = new Random();
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final Map<Long, Play> plays = new LinkedHashMap<>();
    /** user -> play they are in now (as viewer or anchor). */
    public final Map<Long, Long> inPlay = new HashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final List<GiftLog> giftLogs = new ArrayList<>();
    public final Map<Long, Family> families = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final Map<Long, Prop> propStore = new LinkedHashMap<>();
    public final List<JSONObject> banners = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<Entry> entries = new ArrayList<>();
    public final Set<String> installs = new HashSet<>();
    public final List<JSONObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    /** Latest app version offered by app/checkUpdate; its APK is served at download/. */
    public int latestVersionCode = 2;
    public String latestVersion = "1.0.1", latestNotes = "修复已知问题，优化直播体验";
    public boolean forceUpdate;
    /** The five-blessing (fu card) activity is on; its cash draw is open; its pool in coins. */
    public boolean fuStarted = true, fuDrawOpen;
    public long fuPool = 10_000_000;
    public final Map<Long, RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<Long, EnergyBall> energyBalls = new HashMap<>();
    /** shares: id -> {userId, type 0 room / 1 invite, playId, success, time}. */
    public final Map<Long, JSONObject> shares = new LinkedHashMap<>();
    /** claimed daily tasks: "userId@templateId@epochDay". */
    public final Set<String> taskClaims = new HashSet<>();
    /** app/skin: 0, 1 or 2. */
    public int skin;
    private long seq = 30000;

    Store(String h5) {
        this.h5 = h5;
        seed();
    }

    public long nextId() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- users and tokens

    public User user(long id) {
        return users.get(id);
    }

    User need(long id) {
        User u = users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public User byIdNumber(long idNumber) {
        for (User u : users.values()) if (u.idNumber == idNumber) return u;
        return null;
    }

    User byToken(String auth) {
        if (auth == null) return null;
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        Long id = tokens.get(t);
        return id == null ? null : users.get(id);
    }

    public User newUser(String nickName) {
        User u = new User();
        u.id = nextId();
        u.idNumber = 100000 + u.id;
        u.nickName = nickName;
        u.avatar = img("avatar" + u.id);
        u.createTime = now();
        Room r = new Room();
        r.id = u.id + 500000;
        r.userId = u.id;
        u.roomId = r.id;
        users.put(u.id, u);
        rooms.put(r.id, r);
        return u;
    }

    /** Logs a user in: a new access token mapped to them. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    public List<User> fans(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users.values()) if (f.follows.containsKey(u.id)) list.add(f);
        return list;
    }

    public static int level(long exp) {
        int n = 1;
        while (n < 50 && minExp(n + 1) <= exp) n++;
        return n;
    }

    public static long minExp(int level) {
        return 500L * (level - 1) * level;
    }

    public Room roomOf(User u) {
        return rooms.get(u.roomId);
    }

    /** The room's open session: a broadcast or a dark room. */
    public Play session(Room r) {
        Play p = r == null ? null : plays.get(r.playId);
        return p != null && p.live ? p : null;
    }

    /** The anchor's broadcast, if on air. */
    public Play livePlay(User anchor) {
        Play p = session(roomOf(anchor));
        return p != null && p.type == 0 ? p : null;
    }

    /** Everyone in the room's open session. */
    public Set<Long> members(long roomId) {
        Set<Long> s = new LinkedHashSet<>();
        Play p = session(rooms.get(roomId));
        if (p != null) {
            s.add(p.userId);
            s.addAll(p.viewers);
        }
        return s;
    }

    /** Moves a user out of the broadcast they are in. */
    void leave(long userId) {
        Long pid = inPlay.remove(userId);
        Play p = pid == null ? null : plays.get(pid);
        if (p != null) p.viewers.remove(userId);
    }

    boolean canManage(User u, Room r) {
        return r.userId == u.id || r.admins.contains(u.id);
    }

    Family familyOf(User u) {
        return families.get(u.familyId);
    }

    /** Moves coins or beans and stamps the wallet. */
    void touch(User u) {
        u.walletVersion++;
        u.walletUpdate = now();
    }

    /** Records a change of u's coins or beans for the wallet details; no change is not kept. */
    void entry(User u, boolean coins, long amount, String remark) {
        if (amount == 0) return;
        Entry e = new Entry();
        e.userId = u.id;
        e.coins = coins;
        e.amount = amount;
        e.remark = remark;
        e.time = now();
        entries.add(e);
    }

    // ---------------------------------------------------------------- time

    static long epochDay(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long weekStart(int weeksBack) {
        return dayStart(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(weeksBack));
    }

    static long hourStart(int hoursBack) {
        return LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(hoursBack)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String duration(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Sum of gift values in [from, to) matching the filter, keyed by the chosen user. */
    Map<Long, Long> sums(long from, long to, Predicate<GiftLog> keep, boolean bySender) {
        Map<Long, Long> m = new HashMap<>();
        for (GiftLog g : giftLogs)
            if (g.time >= from && g.time < to && keep.test(g)) m.merge(bySender ? g.from : g.to, g.value, Long::sum);
        return m;
    }

    static List<Map.Entry<Long, Long>> sorted(Map<Long, Long> m) {
        List<Map.Entry<Long, Long>> l = new ArrayList<>(m.entrySet());
        l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return l;
    }

    // ---------------------------------------------------------------- reply beans

    public String img(String key) {
        return h5 + "img/" + key + ".png";
    }

    /** MyInfoBean of u as seen by viewer. */
    JSONObject info(User u, User viewer) {
        Family f = familyOf(u);
        Room r = roomOf(u);
        return o("id", u.id, "idNumber", u.idNumber, "userName", "hl" + u.id, "nickName", u.nickName,
                "avatar", u.avatar, "avatarFmt", u.avatar, "avatarSmall", u.avatar, "gender", u.gender,
                "birthday", u.birthday, "personality", u.personality, "phone", u.phone, "address", u.address,
                "addressIds", "", "eMail", "", "roleId", u.camgirlType > 0 ? "2" : "1", "isDel", false,
                "familyId", f == null ? "" : String.valueOf(f.id), "familyName", f == null ? "" : f.name,
                "isLeader", f != null && f.leaderId == u.id, "userLevel", level(u.wealthExp),
                "camgirlLevel", level(u.charmExp), "followNumber", u.follows.size(), "fansNumber", fans(u).size(),
                "idVerifled", u.idVerifled, "idName", u.idName, "idCard", mask(u.idCard), "roomId", u.roomId,
                "currentState", livePlay(u) != null ? 1 : 0, "vipLevel", u.vipLevel, "camgirlType", u.camgirlType,
                "isFree", u.isFree, "isBlackRoom", viewer != null && r != null && r.blacks.contains(viewer.id),
                "followState", viewer != null && viewer.follows.containsKey(u.id) ? 1 : 0,
                "blacklistState", viewer != null && viewer.blacks.contains(u.id) ? 1 : 0);
    }

    static String mask(String s) {
        return s.length() < 8 ? s : s.substring(0, 3) + "***********" + s.substring(s.length() - 4);
    }

    /** ContactsBean: id is the other user's id. */
    JSONObject contact(User u, long since, User viewer) {
        Room r = roomOf(u);
        return o("id", u.id, "userId", viewer.id, "targetId", u.id, "createTime", since, "idNumber", u.idNumber,
                "nickName", u.nickName, "avatar", u.avatar, "userLevel", level(u.wealthExp), "personality", u.personality,
                "currentState", livePlay(u) != null ? 1 : 0, "idVerifled", u.idVerifled, "vipLevel", u.vipLevel,
                "isBlackRoom", r != null && r.blacks.contains(viewer.id), "gender", u.gender);
    }

    /** UserBaseDataBean: an anchor's room card for the home lists. */
    JSONObject roomCard(User a, User viewer) {
        Room r = roomOf(a);
        Play p = livePlay(a);
        Family f = familyOf(a);
        long hourTop = 0;
        for (Map.Entry<Long, Long> e : sorted(sums(hourStart(0), Long.MAX_VALUE, g -> true, false)))
            if (hourTop == 0) hourTop = e.getKey();
        Long weekGift = weekStarGift(a.id, 0);
        return o("id", r.id, "roomId", r.id, "userId", a.id, "idNumber", a.idNumber, "name", a.nickName,
                "avatar", a.avatar, "isCamgirl", a.camgirlType > 0, "isPlay", p != null,
                "rtmpPlayUrl", p == null ? null : playUrl(r), "isBlackRoom", r.blacks.contains(viewer.id),
                "isRoomNoSpeak", r.mutes.contains(viewer.id), "followState", viewer.follows.containsKey(a.id) ? 1 : 0,
                "isRoomAdmin", r.admins.contains(viewer.id), "vipLevel", a.vipLevel, "color", r.color,
                "tagName", r.tagName, "watchNumber", p == null ? 0 : p.viewers.size(), "followNumber", fans(a).size(),
                "beanTotal", a.charm, "singleCurrency", p == null ? 0 : p.currency, "singleBean", p == null ? 0 : p.bean,
                "status", p == null ? 0 : 1, "startTime", p == null ? null : p.startTime, "type", p == null ? 0 : p.type,
                "familyName", f == null ? "" : f.name, "address", a.address, "isHot", p != null && hourTop == a.id,
                "isWeekStar", weekGift != null && weekStarRank(a.id, weekGift.intValue(), 0) == 1);
    }

    String playUrl(Room r) {
        return h5 + "live/" + r.id + ".flv";
    }

    /** WalletBean. */
    JSONObject wallet(User u) {
        return o("userId", u.id, "currencyTotal", u.currency, "beanTotal", u.bean, "currencyOutTotal", u.currencyOut,
                "beanInTotal", u.beanIn, "version", u.walletVersion, "updateDate", u.walletUpdate,
                "userAlipay", o("alipay", u.alipay, "alipayName", u.alipayName));
    }

    /** WalletDatailBean: type 0 spent, 1 received; amount unsigned; rmb its worth in yuan. */
    JSONObject detail(Entry e) {
        return o("remark", e.remark, "amount", Math.abs(e.amount), "type", e.amount < 0 ? 0 : 1, "createTime", e.time,
                "rmb", java.math.BigDecimal.valueOf(Math.abs(e.amount), 4));
    }

    /** RankBean. */
    JSONObject rank(User u, long amount, int number) {
        Family f = familyOf(u);
        return o("id", u.id, "idNumber", u.idNumber, "nickName", u.nickName, "avatar", u.avatar, "gender", u.gender,
                "vipLevel", u.vipLevel, "userLevel", level(u.wealthExp), "amount", amount, "number", number,
                "familyName", f == null ? "" : f.name);
    }

    /** GiftBaseBean. */
    JSONObject gift(Gift g) {
        return o("id", g.id, "name", g.name, "type", g.type, "worth", g.worth, "pictureOne", img("gift" + g.id),
                "pictureTwo", img("gift" + g.id), "pictureThree", img("gift" + g.id), "pictureDynamic", "",
                "anchorRatio", g.anchorRatio, "familyRatio", 0, "invitationRatio", 0, "rewardNumber", 0, "isDel", false,
                "multiple", 0, "multipleRatios", "", "multipleAgainRations", "", "level", g.level, "mark", g.mark,
                "status", 1, "isPrize", g.isPrize, "ext", "", "selector", false);
    }

    /** MyPropBean of a store mount, for a user who may own it. */
    JSONObject prop(Prop p, User u) {
        Long until = u.props.get(p.id);
        boolean own = until != null && until > now();
        return o("id", p.id, "name", p.name, "type", 1, "amount", p.price, "img", img("prop" + p.id), "imgFmt", img("prop" + p.id),
                "buy", own, "def", own && u.defProp == p.id, "dayAfter", own ? (until - now() + 86399999) / 86400000 : 0, "isSelect", false);
    }

    /** GetFmListBean / FamilyMember of a family member, with today's broadcast figures. */
    JSONObject familyMember(User u) {
        long from = dayStart(LocalDate.now()), time = 0, bean = 0, currency = 0, familyBean = 0;
        for (Play p : plays.values())
            if (p.userId == u.id) time += Math.max(0, (p.live ? now() : p.endTime) - Math.max(from, p.startTime));
        for (GiftLog g : giftLogs) {
            if (g.time < from) continue;
            long beans = g.value * gifts.get(g.giftId).anchorRatio / 100;
            if (g.to == u.id) {
                currency += g.value;
                bean += beans;
            }
            // the family's beans of the day, over all its members
            if (u.familyId != 0 && need(g.to).familyId == u.familyId) familyBean += beans;
        }
        return o("id", u.id, "userId", u.id, "familyId", u.familyId, "nickName", u.nickName, "phone", u.phone, "avatar", u.avatar,
                "gender", u.gender, "idNumber", u.idNumber, "camgirlType", u.camgirlType, "beanTotal", u.beanIn,
                "userLevel", level(u.wealthExp), "vipLevel", u.vipLevel, "userState", livePlay(u) != null ? 1 : 0,
                "createTime", u.createTime, "updateTime", u.walletUpdate, "toDayIsPlay", time > 0, "toDayTime", time,
                "toDayTimeFmt", duration(time), "toDayBean", bean, "toDayCurrency", currency, "toDayFamilyBean", familyBean);
    }

    boolean isFu(User u) {
        if (fuStarted) for (int n : u.fu) if (n > 0) return true;
        return false;
    }

    /** The mark of the user's equipped mount ("" without one). */
    String mountMark(User u) {
        Prop p = propStore.get(u.defProp);
        Long until = u.props.get(u.defProp);
        return p == null || until == null || until < now() ? "" : p.mark;
    }

    /** PlayStartBean of a session as seen by viewer (isRoomAdmin: one of its admins; the owner is not). */
    JSONObject playBean(Play p, User viewer) {
        User a = need(p.userId);
        Room r = rooms.get(p.roomId);
        Family f = familyOf(a);
        return o("id", p.id, "roomId", r.id, "userId", a.id, "idNumber", a.idNumber, "name", a.nickName, "avatar", a.avatar,
                "avatarFmt", a.avatar, "familyName", f == null ? "" : f.name, "type", p.type, "status", 1,
                "startTime", p.startTime, "createTime", p.startTime, "updateTime", now(),
                "rtmpPlayUrl", p.type == 0 ? playUrl(r) : "", "m3u8PlayUrl", p.type == 0 ? h5 + "live/" + r.id + ".m3u8" : "",
                "rtmpPublishUrl", viewer.id == a.id ? "rtmp://127.0.0.1:1935/live/" + r.id : "",
                "beanTotal", a.charm, "followNumber", fans(a).size(), "singleCurrency", p.currency, "singleBean", p.bean,
                "watchNumber", p.viewers.size(), "followState", viewer.follows.containsKey(a.id) ? 1 : 0,
                "isBlackRoom", r.blacks.contains(viewer.id), "isRoomNoSpeak", r.mutes.contains(viewer.id),
                "isRoomAdmin", r.admins.contains(viewer.id), "vipLevel", a.vipLevel, "camgirlLevel", level(a.charmExp), "isFu", isFu(a));
    }

    /** LiveChatDataBean of a user's line in a room (type 2 entry, 8 chat, 9 barrage, 12 heart...). */
    JSONObject chat(int type, User u, Play p, String text) {
        Room r = rooms.get(p.roomId);
        return o("type", type, "userId", u.id, "nickName", u.nickName, "avatar", u.avatar, "text", text,
                "level", level(u.wealthExp), "vipLevel", u.vipLevel, "camgirlLevel", level(u.charmExp), "playId", p.id,
                "isFu", isFu(u), "isRoomAdmin", canManage(u, r), "propMark", "");
    }

    /** LiveManagerDataBean for a user in a room list. */
    JSONObject member(User u, long roomId, boolean state) {
        return o("id", roomId, "userId", u.id, "nickName", u.nickName, "avatar", u.avatar, "idNumber", u.idNumber,
                "gender", u.gender, "personality", u.personality, "userLevel", level(u.wealthExp), "state", state,
                "vipLevel", u.vipLevel, "type", "0");
    }

    // ---------------------------------------------------------------- week star (shared by lists)

    /** giftId the anchor signed up with for the week weeksBack ago (0 this week, -1 next week). */
    public final Map<String, Integer> weekStarApplies = new HashMap<>();

    Long weekStarGift(long camgirlId, int weeksBack) {
        Integer g = weekStarApplies.get(camgirlId + "@" + weekStart(weeksBack));
        return g == null ? null : g.longValue();
    }

    Map<Long, Long> weekStarCounts(int giftId, int weeksBack) {
        long from = weekStart(weeksBack), to = weeksBack == 0 ? Long.MAX_VALUE : weekStart(weeksBack - 1);
        Map<Long, Long> m = new HashMap<>();
        for (Map.Entry<String, Integer> e : weekStarApplies.entrySet())
            if (e.getValue() == giftId && e.getKey().endsWith("@" + from)) m.put(Long.parseLong(e.getKey().split("@")[0]), 0L);
        for (GiftLog g : giftLogs)
            if (g.giftId == giftId && g.time >= from && g.time < to && m.containsKey(g.to)) m.merge(g.to, (long) g.number, Long::sum);
        return m;
    }

    /** 1-based rank of the anchor among those signed up with the gift (0 if not signed up). */
    int weekStarRank(long camgirlId, int giftId, int weeksBack) {
        List<Map.Entry<Long, Long>> l = sorted(weekStarCounts(giftId, weeksBack));
        for (int i = 0; i < l.size(); i++) if (l.get(i).getKey() == camgirlId) return i + 1;
        return 0;
    }

    // ---------------------------------------------------------------- files under rootH5

    public final Map<String, String> pages = new HashMap<>();

    byte[] file(String p) {
        if (p.startsWith("live/") && (p.endsWith(".flv") || p.endsWith(".m3u8"))) {
            Room r = rooms.get(parse(p.substring(5, p.lastIndexOf('.'))));
            if (r == null || livePlay(need(r.userId)) == null) return null;
            return p.endsWith(".flv") ? new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0}
                    : "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n".getBytes(StandardCharsets.UTF_8);
        }
        if (p.equals(apkName())) return apk();
        if (p.startsWith("img/up/")) return uploads.get(p.substring(7));
        if (p.startsWith("img/") && p.endsWith(".png")) return png(p.substring(4, p.length() - 4));
        String page = pages.get(p);
        return page == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page
                + "</title></head><body><h3>" + page + "</h3><p>" + page + "的内容。</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    String fileType(String p) {
        if (p.endsWith(".flv")) return "video/x-flv";
        if (p.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.startsWith("img/")) return p.endsWith(".png") ? "image/png" : "image/jpeg";
        return "text/html; charset=utf-8";
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    String apkName() {
        return "download/haiLive-" + latestVersion + ".apk";
    }

    private byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("version.txt"));
                z.write((latestVersionCode + " " + latestVersion).getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small plain-coloured PNG, its colour taken from the name. */
    private static byte[] png(String name) {
        try {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- seed

    private User seedUser(String name, String phone, int gender, long currency) {
        User u = newUser(name);
        u.phone = phone;
        u.gender = gender;
        u.currency = currency;
        u.idVerifled = 1;
        u.idName = name;
        return u;
    }

    private void seed() {
        String[][] pageList = {{"html/agreement/zcxy.html", "注册协议"}, {"html/agreement/czxy.html", "充值协议"},
                {"html/agreement/zbxy.html", "用户协议"}, {"html/level/wealthlevel.html", "财富等级"},
                {"html/level/charmlevel.html", "魅力等级"}, {"html/zbrecord/zbrecord.html", "直播记录"},
                {"html/weekStar/rules.html", "周星规则"}, {"html/zjz/rules.html", "活动规则"},
                {"html/treasure/main.html", "五一来刷宝"}, {"active/charts.html", "红人段位挑战赛"},
                {"share/live.html", "直播间分享"}, {"share/invite.html", "邀请好友"}};
        for (String[] p : pageList) pages.put(p[0], p[1]);

        User a = seedUser("小美", "13800000001", 2, 0);
        User b = seedUser("可乐", "13800000002", 2, 0);
        User c = seedUser("阿星", "13800000003", 1, 0);
        User rich = seedUser("土豪", "13900000000", 1, 5_000_000);
        User plain = seedUser("路人", "13900000001", 1, 20_000);
        plain.idVerifled = 0;
        plain.idName = "";
        for (User x : new User[]{a, b, c}) {
            x.camgirlType = 1;
            x.personality = "欢迎来到" + x.nickName + "的直播间";
        }
        a.isFree = false;
        rich.vipLevel = 2;
        rich.vipUntil = now() + 30L * 86400000;
        rich.agent = true;
        rooms.get(a.roomId).tagName = "才艺";
        rooms.get(b.roomId).tagName = "聊天";
        rooms.get(b.roomId).color = "#7B68EE";

        Family fam = new Family();
        fam.id = nextId();
        fam.name = "星光家族";
        fam.leaderId = a.id;
        fam.inviteCode = "XG" + fam.id;
        fam.createTime = now() - 90L * 86400000;
        families.put(fam.id, fam);
        a.familyId = b.familyId = fam.id;

        Object[][] giftList = {{1, "玫瑰", 3, 1000, 1, "", false}, {2, "棒棒糖", 3, 5000, 1, "", true},
                {3, "幸运星", 1, 2000, 1, "", true}, {4, "四叶草", 1, 10000, 5, "", true},
                {5, "跑车", 0, 500000, 0, "paoche", false}, {6, "城堡", 0, 2000000, 3, "chengbao", false},
                {7, "火箭", 0, 1000000, 2, "", false}};
        for (Object[] g : giftList) {
            Gift x = new Gift();
            x.id = (Integer) g[0];
            x.name = (String) g[1];
            x.type = (Integer) g[2];
            x.worth = (Integer) g[3];
            x.level = (Integer) g[4];
            x.mark = (String) g[5];
            x.isPrize = (Boolean) g[6];
            gifts.put(x.id, x);
        }
        Object[][] propList = {{"小黄车", "xiaohuangche", 30}, {"白马", "baima", 100}, {"敞篷跑车", "paoche", 500}};
        for (Object[] x : propList) {
            Prop p = new Prop();
            p.id = propStore.size() + 1;
            p.name = (String) x[0];
            p.mark = (String) x[1];
            p.price = (Integer) x[2];
            propStore.put(p.id, p);
        }
        rich.props.put(1L, now() + 20L * 86400000);
        rich.fu[0] = rich.fu[1] = rich.fu[2] = rich.fu[3] = rich.fu[5] = 1;
        rich.defProp = 1;
        for (int i = 1; i <= 3; i++) banners.add(o("imgUrl", img("banner" + i), "clickUrl", h5 + "html/zjz/rules.html"));

        rich.follows.put(a.id, now() - 86400000L);
        rich.follows.put(b.id, now() - 3600000L);
        a.follows.put(rich.id, now() - 7200000L);
        plain.follows.put(a.id, now() - 600000L);

        // past broadcasts and gifts, so records and rankings are not empty
        long day = 86400000L;
        for (int d = 1; d <= 3; d++) for (User x : new User[]{a, b}) {
            Play p = startPlay(x, now() - d * day - 3 * 3600000L);
            p.live = false;
            p.endTime = p.startTime + (d + 1) * 3600000L;
            roomOf(x).playId = 0;
            inPlay.remove(x.id);
            giftLog(rich, x, p, gifts.get(2), 9, p.startTime + 600000L);
            giftLog(plain, x, p, gifts.get(1), 1, p.startTime + 900000L);
        }
        weekStarApplies.put(a.id + "@" + weekStart(0), 2);
        weekStarApplies.put(b.id + "@" + weekStart(0), 2);
        for (User x : new User[]{a, b}) startPlay(x, now() - 1800000L);
        giftLog(rich, a, livePlay(a), gifts.get(5), 1, now() - 900000L);
        giftLog(rich, b, livePlay(b), gifts.get(2), 19, now() - 600000L);
    }

    /** A new broadcast of the user's room, started at the given time. */
    Play startPlay(User u, long at) {
        Room r = roomOf(u);
        Play p = new Play();
        p.id = nextId();
        p.roomId = r.id;
        p.userId = u.id;
        p.startTime = at;
        p.live = true;
        plays.put(p.id, p);
        r.playId = p.id;
        leave(u.id);
        inPlay.put(u.id, p.id);
        return p;
    }

    /** Records a gift already paid for: anchor beans, charm and wealth experience, play totals. */
    GiftLog giftLog(User from, User to, Play p, Gift g, int number, long at) {
        long value = (long) g.worth * number;
        GiftLog l = new GiftLog();
        l.from = from.id;
        l.to = to.id;
        l.playId = p == null ? 0 : p.id;
        l.roomId = to.roomId;
        l.giftId = g.id;
        l.number = number;
        l.value = value;
        l.time = at;
        giftLogs.add(l);
        long beans = value * g.anchorRatio / 100;
        to.bean += beans;
        to.beanIn += beans;
        to.charmExp += value / 100;
        to.charm += value;
        from.wealthExp += value / 100;
        from.currencyOut += value;
        if (p != null && p.userId == to.id) {
            p.currency += value;
            p.bean += beans;
        }
        touch(to);
        entry(from, true, -value, "送出" + g.name + "×" + number);
        entry(to, false, beans, "收到" + g.name + "×" + number);
        return l;
    }
}
