package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.read;
import static galmeren.com.haiLive.activity.RoomSession.idleFor;
import static galmeren.com.haiLive.activity.RoomSession.rowText;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J30-J44 inside a live room: as a viewer entered from the home list, or as the anchor (J30, J32). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEventsTest {
    private BackendServer server;
    private LiveRoom room;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        if (room != null) room.leave();
        EMChatManager chats = EMClient.getInstance().chatManager();
        for (String id : chats.getAllConversations().keySet()) chats.deleteConversation(id, true);
        EMClient.getInstance().logout(false, null);
        if (server != null) server.stop();
    }

    private LiveRoom enter(Store.User me) {
        return room = LiveRoom.watch(server, me, read(server, s -> s.byPhone("13800000001")));
    }

    /** J44: a fu card dropped from my gift opens the fu cards screen; once a key drops from a gift, only the key answers. */
    @Test
    public void fuCardAndKeyDrops() {
        Store.User me = RoomSession.login(server, "13900000000");
        enter(me);
        click(room.view(R.id.fg_live_lw_iv));
        View panel = LiveRoom.popup();
        RecyclerView gifts = panel.findViewById(R.id.pop_gift_rv);
        // the hot tab's second gift, 棒棒糖, has prizes: its banner stays up, and cards drop from it
        waitFor("the gifts and the wallet", () -> gifts.findViewHolderForAdapterPosition(1) != null
                && !((TextView) panel.findViewById(R.id.gift_bottom_jb_tv)).getText().toString().isEmpty());
        click(gifts.findViewHolderForAdapterPosition(1).itemView);
        click(panel.findViewById(R.id.gift_bottom_send_tv));
        waitFor("the gift", () -> read(server, s -> s.giftLogs.get(s.giftLogs.size() - 1).from == me.id));
        server.pushToUser(me.id, "{\"type\":30,\"fuId\":1,\"giftId\":2}");
        View fu = room.view(R.id.rl_fu), key = room.view(R.id.iv_key);
        waitFor("the fu card", () -> fu.getVisibility() == View.VISIBLE);
        click(fu);
        assertEquals(GatherFuCardActivity.class.getName(), shadowOf(room.activity).getNextStartedActivity().getComponent().getClassName());

        // keys drop from gifts (one in five, after any fu card): send until one does, each gift's
        // pushes handled before the next gift
        long keys = keysHandled();
        for (int i = 0; keysHandled() == keys; i++) {
            assertTrue("no key from 60 gifts", i < 60);
            int sent = read(server, s -> s.giftLogs.size());
            click(panel.findViewById(R.id.gift_bottom_send_tv));
            waitFor("the gift", () -> read(server, s -> s.giftLogs.size() > sent));
            String marker = "{\"type\":0,\"gift\":" + i + "}";
            server.pushToUser(me.id, marker);
            waitFor("the gift's pushes", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith(marker)));
        }
        assertEquals(View.VISIBLE, key.getVisibility());
        click(fu);
        assertNull(shadowOf(room.activity).getNextStartedActivity());
        click(key);
        Intent web = shadowOf(room.activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("五一来刷宝", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:18960/html/treasure/main.html"));
    }

    /** Key drops (push 37) the room has taken in. */
    private static long keysHandled() {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("收到推送消息") && l.msg.contains("\"type\":37")).count();
    }

    /** J43: the font slider resizes the chat lines there are, those that come after, and keeps the size. */
    @Test
    public void chatFontSize() {
        Store.User me = RoomSession.login(server, "13900000001");
        enter(me);
        RecyclerView chat = room.view(R.id.fg_live_chat_rv);
        click(room.view(R.id.fg_live_font_iv));
        View slider = LiveRoom.popup().findViewById(R.id.font_resize_view);
        waitFor("the slider", () -> slider.getWidth() > 0);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, 1, 0));
        server.pushToUser(me.id, "{\"type\":2,\"userId\":1,\"nickName\":\"可乐\",\"text\":\"晚上好\"}");
        waitFor("the new line", () -> chat.findViewHolderForAdapterPosition(1) != null);
        float px = 20 * room.activity.getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < 2; i++)
            assertEquals(px, ((TextView) chat.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.act_rl_chat_chat_content_tv)).getTextSize(), 0.01);
        assertEquals(20f, AppConfig.getInstance().getFloat("live_chat_fontsize", 0), 0);
    }

    /** J41: a private message shows in the room's list; below level 5 a tap only says so, at level 5 it opens the chat. */
    @Test
    public void privateMessagesInTheRoom() {
        Store.User me = RoomSession.login(server, "13900000000"), anchor = read(server, s -> s.byPhone("13800000001"));
        EMClient.getInstance().login("hl" + me.id, "hl" + me.id, null);
        Map<String, Object> ext = new HashMap<>();
        ext.put("userId", anchor.id);
        ext.put("sendNickName", anchor.nickName);
        ext.put("sendAvatar", anchor.avatar);
        EMClient.getInstance().chatManager().receiveTxtMessage("hl" + anchor.id, "谢谢你的礼物", ext);
        enter(me);
        click(room.view(R.id.tv_prtMsg));
        View list = LiveRoom.popup();
        RecyclerView rows = list.findViewById(R.id.live_sx_user_rv);
        waitFor("the conversation", () -> rowText(rows, 0, R.id.live_pvt_msg_item_msg_tv).equals("谢谢你的礼物"));
        assertEquals("小美", rowText(rows, 0, R.id.live_pvt_msg_item_name_tv));
        assertEquals(View.GONE, list.findViewById(R.id.live_dialog_sx_tv).getVisibility());

        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_pt_msg_list_rl));
        assertEquals("达到5级可与他人私信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(room.activity).getNextStartedActivity());
        server.pushToUser(me.id, "{\"type\":24,\"level\":5}");
        waitFor("level 5", () -> AppConfig.getInstance().getInt("level", 0) == 5);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_pt_msg_list_rl));
        Intent chat = shadowOf(room.activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hl" + anchor.id, chat.getStringExtra("userName"));
        assertEquals(anchor.id, chat.getLongExtra("id", 0));
    }

    /** J40: the invite task shares my invite link to WeChat and reports it; cancelling shares nothing. */
    @Test
    public void inviteFriends() {
        Store.User me = RoomSession.login(server, "13900000001");
        enter(me);
        click(room.view(R.id.tv_task));
        RecyclerView tasks = LiveRoom.popup().findViewById(R.id.recycler_view);
        waitFor("the invite task", () -> rowText(tasks, 3, R.id.tv_button).equals("去完成"));
        click(tasks.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_button));
        click(LiveRoom.popup().findViewById(R.id.tv_cancel));
        click(room.view(R.id.tv_task));
        click(tasks.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_button));
        click(LiveRoom.popup().findViewById(R.id.ll_wechat));
        waitFor("the invite shared", () -> read(server, s -> s.shares.values().stream()
                .anyMatch(x -> x.getLongValue("userId") == me.id && x.getIntValue("type") == 1 && x.getBooleanValue("success"))));
        assertEquals(1, (long) read(server, s -> s.shares.size()));
        click(room.view(R.id.tv_task));
        waitFor("the task to claim", () -> rowText(tasks, 3, R.id.tv_button).equals("领取"));
    }

    /** J39: the room shared to Moments through Umeng is reported by share/updSuccess. */
    @Test
    public void shareTheRoom() {
        Store.User me = RoomSession.login(server, "13900000001");
        enter(me);
        click(room.view(R.id.tv_share));
        click(LiveRoom.popup().findViewById(R.id.ll_pyq));
        long playId = AppConfig.getInstance().getLong("playId", 0);
        waitFor("the room shared", () -> read(server, s -> s.shares.values().stream()
                .anyMatch(x -> x.getLongValue("playId") == playId && x.getIntValue("type") == 0 && x.getBooleanValue("success"))));
    }

    /** J38: a done task is claimed (coins in, shown claimed), a second tap only toasts; an open one leads to its page. */
    @Test
    public void taskCentre() {
        Store.User me = RoomSession.login(server, "13900000000");
        long coins = read(server, s -> {
            DiscoverSession.gift(s, me, s.byPhone("13800000001"), 1000, System.currentTimeMillis());
            return me.currency;
        });
        enter(me);
        click(room.view(R.id.tv_task));
        RecyclerView tasks = LiveRoom.popup().findViewById(R.id.recycler_view);
        waitFor("the gift task done", () -> rowText(tasks, 0, R.id.tv_button).equals("领取"));
        click(tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_button));
        waitFor("the task claimed", () -> rowText(tasks, 0, R.id.tv_button).equals("已领取"));
        assertEquals(coins + 1000, (long) read(server, s -> me.currency));
        click(tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_button));
        assertEquals("今日已领取，请明日再来", ShadowToast.getTextOfLatestToast());

        click(tasks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_button));
        assertTrue(LiveRoom.popup().findViewById(R.id.pop_play_pay_grid_root).isShown());
    }

    /** J36: a packet whose deposit passes my balance is refused here; a smaller one is grabbed and its result shown. */
    @Test
    public void grabRedPacket() {
        Store.User me = RoomSession.login(server, "13900000001");
        long[] ids = read(server, s -> new long[]{packet(s, 50000), packet(s, 10000)});
        enter(me);
        View choose = openRedPackets();
        click(choose.findViewById(R.id.ll_get_red_package));
        waitFor("the packets", () -> LiveRoom.popup() != choose);
        RecyclerView packets = LiveRoom.popup().findViewById(R.id.live_choose_rv);
        waitFor("the packets laid out", () -> packets.findViewHolderForAdapterPosition(1) != null);
        // 50000 at odds 1.5 needs a deposit of 75000, more than my 20000
        click(packets.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("保证金不足", ShadowToast.getTextOfLatestToast());
        click(packets.findViewHolderForAdapterPosition(1).itemView);
        waitFor("the result", () -> ((TextView) LiveRoom.popup().findViewById(R.id.tv_gets)) != null);
        assertEquals("已领取 1/5 ,赔率1.5倍", ((TextView) LiveRoom.popup().findViewById(R.id.tv_gets)).getText().toString());
        assertEquals(0, (int) read(server, s -> s.redPackets.get(ids[0]).grabs.size()));
        assertEquals(me.id, (long) read(server, s -> s.redPackets.get(ids[1]).grabs.get(0).getLongValue("userId")));
    }

    /** J35: a packet beyond my balance is refused here; 10000 coins in 5 packets, punish number 5, are sent. */
    @Test
    public void sendRedPacket() {
        Store.User me = RoomSession.login(server, "13900000001");
        enter(me);
        click(openRedPackets().findViewById(R.id.ll_send_red_package));
        waitFor("the packet form", () -> LiveRoom.popup().findViewById(R.id.btn_sure) != null);
        View form = LiveRoom.popup();
        RecyclerView moneys = form.findViewById(R.id.recyclerView_money);
        waitFor("the amounts laid out", () -> moneys.findViewHolderForAdapterPosition(1) != null);
        click(moneys.findViewHolderForAdapterPosition(1).itemView);
        click(form.findViewById(R.id.btn_sure));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        click(moneys.findViewHolderForAdapterPosition(0).itemView);
        click(form.findViewById(R.id.btn_sure));
        waitFor("sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.RedPacket p = read(server, s -> s.redPackets.values().iterator().next());
        assertEquals(me.id, p.userId);
        assertEquals(10000, p.amount);
        assertEquals(5, p.size);
        assertEquals(5, p.punishNumber);
        assertEquals(10000, (long) read(server, s -> me.currency));
    }

    /** J34: a ball not yet full only says so; once a gift fills it (push 32) a tap opens it and pays my share. */
    @Test
    public void openEnergyBall() throws Exception {
        Store.User me = RoomSession.login(server, "13900000001");
        enter(me);
        View ball = room.view(R.id.energyBallView);
        click(ball);
        assertEquals("天赏水晶暂未开启", ShadowToast.getTextOfLatestToast());
        assertTrue(LiveRoom.popup().findViewById(R.id.icon_hot_tips_close) != null);

        Store.User anchor = read(server, s -> s.byPhone("13800000001"));
        rocket(anchor);
        waitFor("the full ball", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"type\":32")));
        long coins = read(server, s -> me.currency);
        click(ball);
        waitFor("the reward", () -> LiveRoom.popup().findViewById(R.id.tv_amount) != null);
        assertEquals("5000.00", ((TextView) LiveRoom.popup().findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(coins + 5000, (long) read(server, s -> me.currency));

        // a second open of the same ball is refused: the refusal reaches its callback
        int toasts = ShadowToast.shownToastCount();
        click(ball);
        idleFor(1000);
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts);
    }

    /** J32: as the anchor, not ranked at first; after a big gift the hot rank counts down the hour, and the hourly sheet ranks me first. */
    @Test
    public void hourlyRankAndHotRank() throws Exception {
        Store.User me = RoomSession.login(server, "13800000003");
        room = LiveRoom.broadcast(server, me);
        TextView rank = room.view(R.id.tv_rank_num);
        waitFor("not ranked", () -> rank.getText().toString().equals("未上榜"));
        View hot = room.view(R.id.ll_hot_rank);
        assertEquals(View.GONE, hot.getVisibility());

        rocket(me);
        waitFor("the hot rank", () -> hot.getVisibility() == View.VISIBLE);
        assertEquals("排名：1", ((TextView) room.view(R.id.tv_hot_rank)).getText().toString());
        click(rank);
        View sheet = LiveRoom.popup();
        RecyclerView anchors = sheet.findViewById(R.id.recycler_view);
        TextView mine = sheet.findViewById(R.id.tv_cur_rank);
        waitFor("the hourly ranking", () -> rowText(anchors, 0, R.id.tv_name).equals("阿星")
                && mine.getText().toString().equals("当前排名 No.1"));
        assertEquals("当前排名 No.1", rank.getText().toString());
        idleFor(3_600_000);
        assertEquals(View.GONE, hot.getVisibility());
    }

    /** J31: the room's contribution ranking by day and in total, with my own contribution. */
    @Test
    public void contributionRanking() {
        Store.User me = RoomSession.login(server, "13900000001");
        read(server, s -> {
            Store.User anchor = s.byPhone("13800000001");
            DiscoverSession.gift(s, me, anchor, 30000, System.currentTimeMillis());
            DiscoverSession.gift(s, s.byPhone("13900000000"), anchor, 90000, System.currentTimeMillis());
            return null;
        });
        enter(me);
        click(room.view(R.id.ll_charm));
        View sheet = LiveRoom.popup();
        RecyclerView rows = sheet.findViewById(R.id.live_rank_rv);
        TextView mine = sheet.findViewById(R.id.live_rank_jy_tv);
        waitFor("today's ranking", () -> rowText(rows, 1, R.id.live_rank_item_name_tv).equals("路人"));
        assertEquals("土豪", rowText(rows, 0, R.id.live_rank_item_name_tv));
        assertEquals("30000.00", mine.getText().toString());
        click(sheet.findViewById(R.id.rl_all));
        // three roses (1000 each) on earlier days
        waitFor("the total ranking", () -> mine.getText().toString().equals("33000.00"));
        assertEquals("土豪", rowText(rows, 0, R.id.live_rank_item_name_tv));
    }

    /**
     * J30: the anchor's menu on a viewer's card sets them admin, mutes them, reports them and puts
     * them on the room blacklist; on the anchor's own card it refuses to kick the anchor out.
     */
    @Test
    public void moderateFromTheRoom() throws Exception {
        Store.User me = RoomSession.login(server, "13800000003");
        room = LiveRoom.broadcast(server, me);
        Store.User viewer = read(server, s -> s.byPhone("13900000001"));
        RoomSession.call(server, viewer, "play/join", Collections.singletonMap("camgirlId", me.id));
        RecyclerView top = room.view(R.id.fg_live_top_rv);
        waitFor("the viewer", () -> top.findViewHolderForAdapterPosition(0) != null);
        // 0 设为管理员, 1 禁言, 3 举报, 4 加入房间黑名单
        int looked = 0;
        for (int item : new int[]{0, 1, 3, 4}) {
            looked = DiscoverSession.sent(Constants.path.play_look_user);
            click(top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.top_look_riv));
            choose("路人", item);
        }
        assertEquals(viewer.idNumber, shadowOf(room.activity).getNextStartedActivity().getLongExtra("idNumber", 0));
        Store.Room mine = read(server, s -> s.roomOf(me));
        waitFor("admin, muted, blacklisted", () -> read(server, s ->
                mine.admins.contains(viewer.id) && mine.mutes.contains(viewer.id) && mine.blacks.contains(viewer.id)));
        // the viewer list is asked again both by the room's push and by the blacklist's own reply
        int before = looked;
        waitFor("the viewer list refreshed", () -> DiscoverSession.sent(Constants.path.play_look_user) >= before + 2);

        click(room.view(R.id.fg_live_riv));
        choose("阿星", 2);
        assertEquals("您不能将自己踢出房间", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the user card of this name, opens its "more" menu and taps the item. */
    private static void choose(String name, int item) {
        waitFor("the card of " + name, () -> {
            TextView shown = LiveRoom.popup() == null ? null : LiveRoom.popup().findViewById(R.id.live_dialog_name_tv);
            return shown != null && shown.getText().toString().equals(name);
        });
        click(LiveRoom.popup().findViewById(R.id.live_dialog_more_iv));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getChildAt(item), item, item);
        RoomSession.idleFor(100);
    }

    /** 土豪, from another device, sends the anchor's broadcast a 火箭 worth 1000000. */
    private void rocket(Store.User anchor) throws Exception {
        Map<String, Object> gift = new HashMap<>();
        gift.put("id", 7);
        gift.put("multiple", 0);
        gift.put("camgirlId", anchor.id);
        gift.put("userType", 0);
        gift.put("playId", read(server, s -> s.livePlay(anchor).id));
        Store.User rich = read(server, s -> s.byPhone("13900000000"));
        assertTrue(RoomSession.call(server, rich, "gift/reward", gift).getBooleanValue("success"));
    }

    /** A packet of 5 from 土豪 in 小美's room, at odds 1.5, punish number 5. */
    private static long packet(Store s, long amount) {
        Store.RedPacket p = new Store.RedPacket();
        p.id = s.nextId();
        p.userId = s.byPhone("13900000000").id;
        p.roomId = s.byPhone("13800000001").roomId;
        p.amount = p.amountLast = amount;
        p.size = 5;
        p.odds = new java.math.BigDecimal("1.5");
        p.punishNumber = 5;
        p.createTime = System.currentTimeMillis();
        s.redPackets.put(p.id, p);
        return p.id;
    }

    /** Taps the room's game banner on its red packet page: the send / grab chooser. */
    private View openRedPackets() {
        Banner banner = room.view(R.id.banner);
        waitFor("the games", () -> banner.getVisibility() == View.VISIBLE);
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        waitFor("my balance", () -> AppConfig.getInstance().getDeouble("currencyTotal", 0) > 0);
        return LiveRoom.popup();
    }
}
