/*
 * Stand-in for the app's backend: start-up, login, profiles, follows, contacts, search, home lists
 * and rankings, verification, levels, VIP, mounts, family and settings endpoints.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.Room;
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

        // ---- discover: follow tab, search, profile, follows, blacklist, report, contacts, rankings
        srv.on("main/pageByAttention", r -> r.page(roomCards(r, r.me())));
        srv.on("blacklist/isBlackRoom", r -> {
            Room room = r.s.roomOf(r.s.need(r.lng("userId")));
            return room != null && room.blacks.contains(r.me().id);
        });
        srv.on("user/search", r -> {
            String k = r.str("anyone").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            if (!k.isEmpty()) for (User u : r.s.users.values())
                if (!u.disabled && (u.nickName.toLowerCase().contains(k) || String.valueOf(u.idNumber).contains(k)))
                    list.add(r.s.info(u, r.me()));
            return list;
        });
        srv.on("user/anchorData", r -> r.s.info(r.s.need(r.lng("anchorId")), r.me()));
        srv.on("contact/followAdd", r -> {
            User me = r.me(), t = r.s.need(r.lng("targetId"));
            if (t.id == me.id) throw fail("不能关注自己");
            if (me.follows.containsKey(t.id)) throw fail("您已关注过TA");
            if (t.blacks.contains(me.id)) throw fail("对方已将您加入黑名单");
            me.follows.put(t.id, Store.now());
            Store.Play p = r.s.livePlay(t);
            if (p != null) p.followNumber++;
            return true;
        });
        srv.on("contact/followDelete", r -> {
            if (r.me().follows.remove(r.lng("targetId")) == null) throw fail("您还未关注TA");
            return true;
        });
        srv.on("contact/followPage", r -> {
            User who = r.has("id") ? r.s.need(r.lng("id")) : r.me();
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : who.follows.entrySet())
                list.add(r.s.contact(r.s.need(e.getKey()), e.getValue(), r.me()));
            Collections.reverse(list);
            return r.page(list);
        });
        srv.on("contact/fansPageTargetId", r -> {
            User who = r.has("id") ? r.s.need(r.lng("id")) : r.me();
            List<JSONObject> list = new ArrayList<>();
            for (User f : r.s.fans(who)) list.add(r.s.contact(f, f.follows.get(who.id), r.me()));
            list.sort(Comparator.comparingLong((JSONObject j) -> -j.getLongValue("createTime")));
            return r.page(list);
        });
        srv.on("contact/friendsPage", r -> {
            User me = r.me();
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : me.follows.entrySet()) {
                User f = r.s.need(e.getKey());
                if (f.follows.containsKey(me.id)) list.add(r.s.contact(f, Math.max(e.getValue(), f.follows.get(me.id)), me));
            }
            return r.page(list);
        });
        srv.on("contact/countSum", r -> {
            User me = r.me();
            int friends = 0;
            for (long id : me.follows.keySet()) if (r.s.need(id).follows.containsKey(me.id)) friends++;
            return o("friends", friends, "follows", me.follows.size(), "fens", r.s.fans(me).size(), "blackLists", me.blacks.size());
        });
        srv.on("blacklist/add", r -> blacklist(r, true));
        srv.on("blacklist/deletebBy", r -> blacklist(r, false));
        srv.on("blacklist/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            if (r.has("familyId")) {
                Room room = managed(r, r.lng("familyId"));
                for (long id : r.num("type") == 3 ? room.mutes : room.blacks) list.add(r.s.member(r.s.need(id), room.id, true));
            } else {
                for (long id : r.me().blacks) list.add(r.s.contact(r.s.need(id), 0, r.me()));
            }
            return r.page(list);
        });
        srv.on("file/imgUpload", r -> {
            r.me();
            if (r.file == null || r.file.length == 0) throw fail("请选择图片");
            boolean png = r.file.length > 3 && r.file[0] == (byte) 0x89 && r.file[1] == 'P';
            String code = "up" + r.s.nextId() + (png ? ".png" : ".jpg");
            r.s.uploads.put(code, r.file);
            return o("code", code, "url", r.s.h5 + "img/up/" + code);
        });
        srv.on("proposal/add", r -> {
            User me = r.me();
            if (r.num("reasonId") <= 0) throw fail("请选择举报类型");
            if (!r.has("represent")) throw fail("请描述违规行为");
            if (r.s.byIdNumber(r.lng("defendantId")) == null) throw fail("被举报用户不存在");
            for (String code : r.str("fileUrl").split(","))
                if (!code.isEmpty() && !r.s.uploads.containsKey(code)) throw fail("图片不存在，请重新上传");
            r.s.reports.add(o("userId", me.id, "defendantId", r.lng("defendantId"), "reasonId", r.num("reasonId"),
                    "represent", r.str("represent"), "fileUrl", r.str("fileUrl"), "time", Store.now()));
            return true;
        });
        srv.on("userRanking/list", r -> {
            int kind = r.num("rankingType"), date = r.num("dateType");
            long from = date == 0 ? Store.dayStart(LocalDate.now()) : date == 1 ? Store.weekStart(0) : 0;
            Map<Long, Long> sums = r.s.sums(from, Long.MAX_VALUE, g -> true, kind == 2);
            List<JSONObject> list = new ArrayList<>();
            if (kind == 3) {
                Map<Long, Long> byFamily = new HashMap<>();
                for (Map.Entry<Long, Long> e : sums.entrySet()) {
                    User u = r.s.need(e.getKey());
                    if (r.s.familyOf(u) != null) byFamily.merge(u.familyId, e.getValue(), Long::sum);
                }
                for (Map.Entry<Long, Long> e : Store.sorted(byFamily)) {
                    Store.Family f = r.s.families.get(e.getKey());
                    JSONObject j = r.s.rank(r.s.need(f.leaderId), e.getValue(), list.size() + 1);
                    j.put("nickName", f.name);
                    list.add(j);
                }
            } else {
                for (Map.Entry<Long, Long> e : Store.sorted(sums))
                    list.add(r.s.rank(r.s.need(e.getKey()), e.getValue(), list.size() + 1));
            }
            return list;
        });
        // anchors by takings in a slot: without "type" the current hour (live room), else today's or
        // yesterday's ("status" 0/1) third of the day 0..2
        srv.on("userRanking/camgirlHourRanking", r -> {
            long from, to;
            if (r.has("type")) {
                from = Store.dayStart(LocalDate.now().minusDays(r.num("status"))) + r.num("type") * 8 * 3600000L;
                to = from + 8 * 3600000L;
            } else {
                from = Store.hourStart(r.num("status"));
                to = from + 3600000L;
            }
            return anchorRanking(r.s, from, to);
        });
        // rankingType 0: anchors today (dateType 0) or yesterday (1); 1: families this week or last week
        srv.on("ranking/activity", r -> {
            int back = r.num("dateType");
            if (r.num("rankingType") == 0) {
                long from = Store.dayStart(LocalDate.now().minusDays(back));
                return anchorRanking(r.s, from, from + 86400000L);
            }
            long from = Store.weekStart(back), to = Store.weekStart(back - 1);
            List<JSONObject> anchors = anchorRanking(r.s, from, to);
            Map<Long, JSONObject> byFamily = new LinkedHashMap<>();
            for (JSONObject a : anchors) {
                Store.Family f = r.s.familyOf(r.s.need(a.getLongValue("userId")));
                if (f == null) continue;
                JSONObject j = byFamily.computeIfAbsent(f.id, k -> o("familyId", f.id, "familyName", f.name,
                        "nickName", r.s.need(f.leaderId).nickName, "userId", f.leaderId, "currency", 0L, "usefulSize", 0,
                        "dataType", 1, "epochWeek", from / (7 * 86400000L)));
                j.put("currency", j.getLongValue("currency") + a.getLongValue("currency"));
                if (a.getLongValue("playTime") >= 3600000L) j.put("usefulSize", j.getIntValue("usefulSize") + 1);
            }
            List<JSONObject> list = new ArrayList<>(byFamily.values());
            list.sort(Comparator.comparingLong((JSONObject j) -> -j.getLongValue("currency")));
            for (int i = 0; i < list.size(); i++) list.get(i).put("id", i + 1);
            return list;
        });

        // ---- me: profile, verification, phone, levels, VIP, mounts, family, agent, settings
        srv.on("user/updateUser", r -> {
            User me = r.me();
            if (r.has("nickName")) {
                String n = r.str("nickName");
                if (n.length() > 16) throw fail("昵称不能超过16个字");
                me.nickName = n;
            }
            if (r.has("gender")) {
                if (!r.str("gender").matches("[12]")) throw fail("性别错误");
                me.gender = r.num("gender");
            }
            if (r.has("birthday")) {
                if (r.lng("birthday") > Store.now()) throw fail("生日不能晚于今天");
                me.birthday = String.valueOf(r.lng("birthday"));
            }
            if (r.get("personality") != null) me.personality = r.str("personality");
            if (r.has("avatar")) {
                String a = r.str("avatar");
                if (r.s.uploads.containsKey(a)) me.avatar = r.s.h5 + "img/up/" + a;
                else if (a.startsWith("http")) me.avatar = a;
                else throw fail("头像不存在，请重新上传");
            }
            return r.s.info(me, me);
        });
        srv.on("user/idCardVerified", r -> {
            User me = r.me();
            if (me.idVerifled == 1) throw fail("您已完成实名认证");
            if (!r.has("idName") || !r.has("idCard") || !r.has("phone")) throw fail("参数不能为空");
            if (!r.str("phone").matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (!idCardValid(r.str("idCard"))) {
                me.idVerifled = -1;
                throw fail("身份证号码与姓名不匹配");
            }
            me.idVerifled = 1;
            me.idName = r.str("idName");
            me.idCard = r.str("idCard").toUpperCase();
            return true;
        });
        srv.on("user/bindiCode", r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            User other = r.s.byPhone(phone);
            if (other != null && other.id != r.me().id) throw fail("该手机号已被绑定");
            String code = String.format("%04d", r.s.random.nextInt(10000));
            r.s.smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        srv.on("user/bindPhone", r -> {
            String phone = r.str("phone");
            if (!r.str("sCode").equals(r.s.smsCodes.get(phone))) throw fail("验证码错误");
            User other = r.s.byPhone(phone);
            if (other != null && other.id != r.me().id) throw fail("该手机号已被绑定");
            r.s.smsCodes.remove(phone);
            r.me().phone = phone;
            return true;
        });
        srv.on("user/getUserLevel", r -> {
            User me = r.me();
            int w = Store.level(me.wealthExp), c = Store.level(me.charmExp);
            return o("wealthLevel", w, "wealthLevelExp", me.wealthExp, "prevWealthLevel", Store.minExp(w),
                    "nextWealthLevel", w < 50 ? Store.minExp(w + 1) : 0, "charmLevel", c, "charmLevelExp", me.charmExp,
                    "prevCharmLevel", Store.minExp(c), "nextCharmLevel", c < 50 ? Store.minExp(c + 1) : 0);
        });
        srv.on("user/getWealthLevelList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 1; i <= 50; i++) list.add(o("id", i, "minExp", Store.minExp(i)));
            return list;
        });
        srv.on("user/getCharmLevelList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 1; i <= 50; i++) list.add(o("id", i, "minExp", Store.minExp(i), "maxExp", Store.minExp(i + 1) - 1));
            return list;
        });
        srv.on("app/vip/getUserVipLevel", r -> {
            User me = r.me();
            return o("vipLevel", me.vipLevel, "userLevel", Store.level(me.wealthExp), "camgirlType", me.camgirlType,
                    "camgirlLevel", Store.level(me.charmExp));
        });
        srv.on("user/getUserProp", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Store.Prop p : r.s.propStore.values()) {
                JSONObject j = r.s.prop(p, r.me());
                if (j.getBooleanValue("buy")) list.add(j);
            }
            return list;
        });
        srv.on("user/setDefUserProp", r -> {
            User me = r.me();
            Long until = me.props.get(r.lng("id"));
            if (until == null || until < Store.now()) throw fail("您还未拥有此座驾");
            me.defProp = me.defProp == r.lng("id") ? 0 : r.lng("id");
            return true;
        });
        srv.on("user/getPropStore", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Store.Prop p : r.s.propStore.values()) list.add(r.s.prop(p, r.me()));
            return list;
        });
        srv.on("family/info", r -> {
            Store.Family f = myFamily(r);
            long profit = 0, todayProfit = 0;
            int members = 0, today = 0;
            for (User u : r.s.users.values())
                if (u.familyId == f.id) {
                    JSONObject m = r.s.familyMember(u);
                    members++;
                    if (m.getBooleanValue("toDayIsPlay")) today++;
                    todayProfit += m.getLongValue("toDayBean");
                    profit += u.beanIn;
                }
            return o("name", f.name, "currentNumber", members, "maxNumber", f.maxNumber, "todayNumber", today,
                    "todayProfit", todayProfit, "profit", profit);
        });
        srv.on("family/userPage", r -> r.page(members(r, myFamily(r))));
        srv.on("family/toDayPlayUser", r -> {
            List<JSONObject> list = members(r, myFamily(r));
            list.sort(Comparator.comparingLong((JSONObject j) -> -j.getLongValue("toDayTime")));
            return r.page(list);
        });
        srv.on("family/getInviteCode", r -> {
            Store.Family f = myFamily(r);
            if (f.leaderId != r.me().id) throw fail("只有家族长可以邀请");
            return f.inviteCode;
        });
        srv.on("family/add", r -> {
            User me = r.me();
            if (r.s.familyOf(me) != null) throw fail("您已加入家族");
            for (Store.Family f : r.s.families.values()) {
                if (f.leaderId == me.id) throw fail("您已提交过申请，请等待审核");
                if (f.name.equals(r.str("name"))) throw fail("家族名称已存在");
            }
            if (!r.has("name")) throw fail("请填写家族名称");
            if (!r.str("phone").matches("1\\d{10}")) throw fail("请填写正确的手机号");
            if (r.num("maxNumber") <= 0) throw fail("请填写家族人数");
            Store.Family f = new Store.Family();
            f.id = r.s.nextId();
            f.name = r.str("name");
            f.phone = r.str("phone");
            f.wechat = r.str("wechat");
            f.platform = r.str("platform");
            f.maxNumber = r.num("maxNumber");
            f.leaderId = me.id;
            f.status = 0;
            f.inviteCode = "F" + f.id;
            f.createTime = Store.now();
            r.s.families.put(f.id, f);
            return true;
        });
        srv.on("family/join", r -> {
            User me = r.me();
            if (r.s.familyOf(me) != null) throw fail("您已加入家族");
            Store.Family f = null;
            for (Store.Family x : r.s.families.values())
                if (x.status == 1 && x.inviteCode.equalsIgnoreCase(r.str("inviteCode"))) f = x;
            if (f == null) throw fail("邀请码不存在");
            int members = members(r, f).size();
            if (members >= f.maxNumber) throw fail("家族人数已满");
            me.familyId = f.id;
            return o("id", f.id, "name", f.name, "phone", f.phone, "wechat", f.wechat, "platform", f.platform,
                    "status", f.status, "currentNumber", members + 1, "maxNumber", f.maxNumber, "createTime", f.createTime);
        });
        srv.on("user/byIdNumber", r -> {
            User u = r.s.byIdNumber(r.lng("idNumber"));
            if (u == null) throw fail("用户不存在");
            return r.s.info(u, r.me());
        });
        srv.on("feedback/add", r -> {
            if (!r.has("content")) throw fail("请输入反馈内容");
            r.s.feedback.add(o("userId", r.me().id, "content", r.str("content"), "time", Store.now()));
            return true;
        });
        srv.on("app/config", r -> o("dwtzsgzxzImg", r.s.img("rule"), "dwtzsgzxzImgWidth", 750, "dwtzsgzxzImgHeight", 1334));
    }

    /** The caller's family (the id sent must be it). */
    static Store.Family myFamily(BackendServer.Req r) {
        Store.Family f = r.s.familyOf(r.me());
        if (f == null || f.status != 1 || (r.has("id") && r.lng("id") != f.id)) throw fail("您不是该家族成员");
        return f;
    }

    static List<JSONObject> members(BackendServer.Req r, Store.Family f) {
        List<JSONObject> list = new ArrayList<>();
        for (User u : r.s.users.values()) if (u.familyId == f.id) list.add(r.s.familyMember(u));
        return list;
    }

    /** An 18-character resident ID number with a valid check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Personal (type 0), room blacklist (1, familyId = room id) and room mute (3) lists. */
    static Object blacklist(BackendServer.Req r, boolean add) {
        User me = r.me(), t = r.s.need(r.lng("blackId"));
        int type = r.num("type");
        if (t.id == me.id) throw fail("不能对自己操作");
        if (type == 0) {
            if (add) {
                me.blacks.add(t.id);
                me.follows.remove(t.id);
            } else if (!me.blacks.remove(t.id)) throw fail("TA不在您的黑名单中");
            return true;
        }
        Room room = managed(r, r.lng("familyId"));
        if (t.id == room.userId || (room.admins.contains(t.id) && me.id != room.userId)) throw fail("不能对房主或管理员操作");
        if (type != 1 && type != 3) throw fail("类型错误");
        java.util.Set<Long> set = type == 1 ? room.blacks : room.mutes;
        if (add ? !set.add(t.id) : !set.remove(t.id)) throw fail(add ? "已设置过了" : "已解除过了");
        if (type == 3) r.srv.pushToUser(t.id, o("type", add ? 15 : 16, "userId", t.id, "roomId", room.id));
        else if (add && r.s.members(room.id).contains(t.id)) {
            r.srv.pushToUser(t.id, o("type", 19, "userId", t.id, "roomId", room.id));
            r.s.leave(t.id);
            r.srv.pushToRoom(room.id, o("type", 3));
        }
        return true;
    }

    /** A room the caller owns or administers. */
    static Room managed(BackendServer.Req r, long roomId) {
        Room room = r.s.rooms.get(roomId);
        if (room == null) throw fail("房间不存在");
        if (!r.s.canManage(r.me(), room)) throw fail("您没有此房间的管理权限");
        return room;
    }

    /** AnchorAndFamilyBean rows: anchors by gift takings in [from, to), with their broadcast time. */
    static List<JSONObject> anchorRanking(Store s, long from, long to) {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : Store.sorted(s.sums(from, to, g -> true, false))) {
            User u = s.need(e.getKey());
            long time = 0;
            for (Store.Play p : s.plays.values())
                if (p.userId == u.id) time += Math.max(0, Math.min(to, p.live ? Store.now() : p.endTime) - Math.max(from, p.startTime));
            Store.Family f = s.familyOf(u);
            list.add(o("id", list.size() + 1, "userId", u.id, "idNumber", u.idNumber, "nickName", u.nickName,
                    "familyId", f == null ? null : f.id, "familyName", f == null ? "" : f.name, "currency", e.getValue(),
                    "playTime", time, "playTimeFmt", Store.duration(time), "dataType", 0, "epochDay", Store.epochDay(from)));
        }
        return list;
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
