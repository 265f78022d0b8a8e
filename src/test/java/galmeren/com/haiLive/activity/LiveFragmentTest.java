package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.LiveFragment;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.view.GiftChannelLayout;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.read;
import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * LiveFragment's own rules, in the viewer's room (PlayVideoLiveActivity hosts it): socket pushes
 * act by their "type", and the user card's "more" menu acts by the viewer's role. Kept beside
 * RoomSession, which starts the backend stand-in and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private BackendServer server;
    private ActivityController<PlayVideoLiveActivity> host;
    private View room;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // the room closes its socket and drawing threads, so they don't run on into later tests
        if (host != null) host.pause().stop().destroy();
        server.stop();
    }

    /** Type 15 mutes: send only toasts. Type 16 lifts it: the text goes out and the input clears. */
    @Test
    public void muteAndUnmuteFromTheSocket() {
        Store.User me = RoomSession.login(server, "13900000001");
        openRoom("13800000001");
        EditText input = room.findViewById(R.id.fg_live_chat_content_et);

        push(me, 15);
        input.setText("hello");
        click(room.findViewById(R.id.fg_live_chat_send_btn));
        assertEquals("您已被此房间禁言", ShadowToast.getTextOfLatestToast());
        assertEquals("hello", input.getText().toString());

        push(me, 16);
        click(room.findViewById(R.id.fg_live_chat_send_btn));
        waitFor("the sent text to leave the input", () -> input.getText().length() == 0);
    }

    /** A room admin's menu has no admin item, so its second item kicks the viewer out. */
    @Test
    public void adminKicksWithTheSecondItem() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = read(server, s -> s.byPhone("13800000001"));
        Store.User rich = read(server, s -> {
            Store.User u = s.byPhone("13900000000");
            s.livePlay(anchor).viewers.add(u.id);
            s.inPlay.put(u.id, s.livePlay(anchor).id);
            s.roomOf(anchor).admins.add(me.id);
            return u;
        });
        openRoom("13800000001");
        RecyclerView top = room.findViewById(R.id.fg_live_top_rv);
        // viewers come by VIP level: 土豪 first
        waitFor("the viewers strip", () -> top.findViewHolderForAdapterPosition(0) != null);
        click(top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.top_look_riv));

        chooseInMoreMenu("土豪", 1);
        waitFor("the kick", () -> read(server, s -> !s.livePlay(anchor).viewers.contains(rich.id)));
    }

    /** An ordinary viewer's second item puts the user on the viewer's own blacklist. */
    @Test
    public void viewerBlacklistsWithTheSecondItem() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = read(server, s -> s.byPhone("13800000001"));
        openRoom("13800000001");
        click(room.findViewById(R.id.fg_live_riv));

        chooseInMoreMenu("小美", 1);
        waitFor("the blacklist entry", () -> read(server, s -> s.users.get(me.id).blacks.contains(anchor.id)));
    }

    /**
     * J29: the anchor's card follows, puts "@name " into the chat input, and opens a private chat
     * only from level 5 (below it the card only toasts).
     */
    @Test
    public void userCardFollowsMentionsAndMessages() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = read(server, s -> s.byPhone("13800000002"));
        openRoom("13800000002");

        View card = openCard("可乐");
        click(card.findViewById(R.id.live_dialog_bm_gz_tv));
        waitFor("the follow", () -> read(server, s -> s.users.get(me.id).follows.containsKey(anchor.id)));
        click(card.findViewById(R.id.live_dialog_sx_tv));
        assertEquals("达到5级可与他人私信", ShadowToast.getTextOfLatestToast());
        click(card.findViewById(R.id.live_dialog_cue_tv));
        assertEquals("@可乐 ", ((EditText) room.findViewById(R.id.fg_live_chat_content_et)).getText().toString());

        AppConfig.getInstance().putInt("level", 5);
        click(openCard("可乐").findViewById(R.id.live_dialog_sx_tv));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(anchor.id, chat.getLongExtra("id", 0));
    }

    /** J28: the viewer list shows the count and pages by 10; loading past the last page only toasts. */
    @Test
    public void viewerListPagesToTheEnd() {
        RoomSession.login(server, "13900000001");
        read(server, s -> {
            Store.Play play = s.livePlay(s.byPhone("13800000001"));
            for (int i = 0; i < 11; i++) {
                Store.User u = s.newUser("观众" + i);
                play.viewers.add(u.id);
                s.inPlay.put(u.id, play.id);
            }
            return null;
        });
        openRoom("13800000001");
        click(room.findViewById(R.id.fg_live_user_info));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = sheet.findViewById(R.id.live_bottom_user_rv);
        TextView count = room.findViewById(R.id.fg_live_lc_tv);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10 && "12人在线".equals(count.getText().toString()));

        SmartRefreshLayout more = sheet.findViewById(R.id.live_bottom_sfl);
        more.autoLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        RoomSession.idleFor(1000);
        more.autoLoadMore();
        RoomSession.idleFor(3000);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    /**
     * J27: from the gift panel, beans go into coins; a custom amount above the beans held is cut
     * down to them with a toast.
     */
    @Test
    public void exchangeBeansFromTheGiftPanel() {
        Store.User me = RoomSession.login(server, "13900000001");
        read(server, s -> s.users.get(me.id).bean = 30000);
        openRoom("13800000001");
        click(openGifts().findViewById(R.id.gift_bottom_dh_tv));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView beans = sheet.findViewById(R.id.pop_zd_balance_tv);
        waitFor("the beans held", () -> "30000.00".equals(beans.getText().toString()));

        EditText amount = sheet.findViewById(R.id.pop_exchange_zd_et);
        amount.setText("50000");
        assertEquals("超过最大兑换额度，已自动为您调整", ShadowToast.getTextOfLatestToast());
        assertEquals("30000.00", amount.getText().toString());
        click(sheet.findViewById(R.id.pop_cm_exchange_tv));
        waitFor("the exchange", () -> "兑换成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20000 + 30000, (long) read(server, s -> s.users.get(me.id).currency));
    }

    /**
     * J26: from the gift panel's balance, the chosen recharge is ordered through Alipay and through
     * WeChat Pay; both stand-ins leave it unpaid, so the balance stays as it was.
     */
    @Test
    public void rechargeOrdersStayUnpaid() {
        Store.User me = RoomSession.login(server, "13900000001");
        openRoom("13800000001");
        TextView balance = openGifts().findViewById(R.id.gift_bottom_jb_tv);
        waitFor("the balance", () -> "20000.00".equals(balance.getText().toString()));
        click(balance);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = sheet.findViewById(R.id.pop_play_pay_grid_root);
        waitFor("the recharge types", () -> types.findViewHolderForAdapterPosition(4) != null);
        tap(types.findViewHolderForAdapterPosition(1).itemView);

        click(sheet.findViewById(R.id.ll_zfb));
        click(sheet.findViewById(R.id.ll_wx));
        waitFor("two orders", () -> read(server, s -> s.orders.values().stream()
                .filter(o -> o.userId == me.id && o.rechargeType == 2 && !o.paid).count() == 2));
        RoomSession.idleFor(1000);
        assertEquals(20000L, (long) read(server, s -> s.users.get(me.id).currency));
        assertEquals("20000.00", balance.getText().toString());
    }

    /**
     * J25: a lucky gift, picked from its tab, goes to the anchor in the count the picker sets and
     * the balance is read back; a count costing more than the balance only toasts.
     */
    @Test
    public void sendLuckyGiftInAPickedCount() {
        Store.User me = RoomSession.login(server, "13900000000");
        openRoom("13800000001");
        View panel = openGifts();
        TextView balance = panel.findViewById(R.id.gift_bottom_jb_tv);
        waitFor("the balance", () -> "5000000.00".equals(balance.getText().toString()));
        RecyclerView tabs = panel.findViewById(R.id.menu_recycleView);
        RecyclerView gifts = panel.findViewById(R.id.pop_gift_rv);
        waitFor("the lucky tab", () -> tabs.findViewHolderForAdapterPosition(1) != null);
        click(tabs.findViewHolderForAdapterPosition(1).itemView);
        waitFor("the lucky gifts", () -> "四叶草".equals(RoomSession.rowText(gifts, 1, R.id.pop_gift_name_tv)));
        click(gifts.findViewHolderForAdapterPosition(1).itemView);

        pickCount(panel, R.id.pop_count_9999);
        click(panel.findViewById(R.id.gift_bottom_send_tv));
        assertEquals("额度不足！", ShadowToast.getTextOfLatestToast());
        pickCount(panel, R.id.pop_count_99);
        click(panel.findViewById(R.id.gift_bottom_send_tv));
        waitFor("the gift", () -> read(server, s -> s.giftLogs.stream()
                .anyMatch(l -> l.from == me.id && l.giftId == 4 && l.number == 99)));
        waitFor("the balance read back", () -> balance.getText().toString()
                .equals(String.format("%.2f", (double) read(server, s -> s.users.get(me.id).currency))));
        assertEquals(1, (long) read(server, s -> s.giftLogs.stream().filter(l -> l.from == me.id && l.giftId == 4).count()));
    }

    /** Opens the gift panel's count picker and taps a count. */
    private static void pickCount(View panel, int count) {
        click(panel.findViewById(R.id.gift_bottom_count_ll));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(count));
    }

    /** A finger down and up on the middle of the view (for lists that take taps by touch). */
    private static void tap(View view) {
        View list = (View) view.getParent();
        float x = view.getX() + view.getWidth() / 2f, y = view.getY() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the gift button until the gift panel (built once the gift menu arrives) shows; returns it. */
    private View openGifts() {
        waitFor("the gift panel", () -> {
            click(room.findViewById(R.id.fg_live_lw_iv));
            PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return panel != null && panel.isShowing() && panel.getContentView().findViewById(R.id.gift_bottom_send_tv) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * J22: the room shows what its socket pushes: a VIP's entry line and banner, chat, heart and
     * notice lines, another viewer's gift banner, a rank-up effect and a barrage; a frame that is
     * not JSON or of no known type is passed over.
     */
    @Test
    public void roomShowsItsFeed() throws Exception {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User rich = read(server, s -> s.byPhone("13900000000"));
        long roomId = read(server, s -> s.byPhone("13800000001").roomId);
        openRoom("13800000001");
        push(me, 16);

        server.pushToRoom(roomId, "not json");
        server.pushToRoom(roomId, line(99, rich, ""));
        server.pushToRoom(roomId, line(2, rich, "进入了直播间"));
        server.pushToRoom(roomId, line(8, rich, "晚上好"));
        server.pushToRoom(roomId, line(12, rich, "点亮了爱心"));
        server.pushToRoom(roomId, line(100, rich, "请文明聊天"));
        Map<String, Object> gift = line(1, rich, "");
        gift.put("giftId", 2);
        gift.put("giftName", "棒棒糖");
        gift.put("giftNumber", 9);
        gift.put("giftIsPrize", true);
        gift.put("targetNickName", "小美");
        gift.put("camgirlCurrency", 100);
        server.pushToRoom(roomId, gift);
        server.pushToRoom(roomId, line(31, rich, "土豪 升到了财富4级"));
        server.pushToRoom(roomId, line(9, rich, "弹幕来了"));

        waitFor("the chat lines", () -> chatLines().containsAll(Arrays.asList("土豪 进入了直播间", "土豪：晚上好", "土豪 点亮了爱心", "请文明聊天")));
        ViewGroup effects = room.findViewById(R.id.danmu_root);
        waitFor("the entry and rank-up effects", () -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < effects.getChildCount(); i++) {
                TextView name = effects.getChildAt(i).findViewById(R.id.chat_name);
                if (name != null) names.add(name.getText().toString());
            }
            return names.containsAll(Arrays.asList("土豪", "土豪 升到了财富4级"));
        });
        GiftChannelLayout banner = (GiftChannelLayout) ((ViewGroup) room.findViewById(R.id.fg_live_gift_rl)).getChildAt(0);
        assertEquals("棒棒糖", banner.getCurrentGift().getGiftName());
        assertEquals(rich.id, banner.getCurrentGift().getTheUserId());
        Field items = DanmakuSurfaceView.class.getDeclaredField("mItems");
        items.setAccessible(true);
        List<?> barrage = (List<?>) items.get(room.findViewById(R.id.danmakuSurfaceView));
        waitFor("the barrage", () -> barrage.size() == 1);
    }

    /** A LiveChatDataBean push of this type from the user. */
    private static Map<String, Object> line(int type, Store.User u, String text) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("type", type);
        msg.put("userId", u.id);
        msg.put("nickName", u.nickName);
        msg.put("avatar", u.avatar);
        msg.put("text", text);
        msg.put("level", 4);
        msg.put("vipLevel", u.vipLevel);
        return msg;
    }

    /**
     * J23: a chat line shows once (the app's own echo; the room's push goes to the others) and the
     * input clears; with the barrage switch on a line costs 1000 coins; empty text is refused.
     */
    @Test
    public void sendChatAndBarrage() {
        Store.User me = RoomSession.login(server, "13900000001");
        openRoom("13800000001");
        EditText input = room.findViewById(R.id.fg_live_chat_content_et);
        View send = room.findViewById(R.id.fg_live_chat_send_btn);
        click(send);
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());

        input.setText("大家好");
        click(send);
        waitFor("the chat line", () -> input.length() == 0 && chatLines().contains("路人：大家好"));
        click(room.findViewById(R.id.fg_my_info_sh));
        assertEquals("弹幕已开启，1000哈币/条", input.getHint().toString());
        input.setText("弹幕来了");
        click(send);
        waitFor("the barrage", () -> input.length() == 0 && read(server, s -> s.users.get(me.id).currency) == 19000);
        assertEquals(Collections.singletonList("路人：大家好"),
                chatLines().stream().filter(l -> l.startsWith("路人：")).collect(Collectors.toList()));
    }

    /** J24: a tap on the room floats a heart and lights the room up; later taps light it no more. */
    @Test
    public void heartsLightUpOnce() {
        Store.User me = RoomSession.login(server, "13900000001");
        Store.User anchor = read(server, s -> s.byPhone("13800000001"));
        openRoom("13800000001");
        ViewGroup hearts = room.findViewById(R.id.favorLayout);
        View clear = room.findViewById(R.id.fg_live_clear_rl);

        clear.performClick();
        assertEquals(1, hearts.getChildCount());
        waitFor("the lit line", () -> chatLines().contains("路人 点亮了爱心"));
        assertEquals(true, read(server, s -> s.livePlay(anchor).lovers.contains(me.id)));
        click(clear);
        click(clear);
        assertEquals(1, chatLines().stream().filter(l -> l.endsWith("点亮了爱心")).count());
    }

    /** The chat list's laid-out lines, without the leading icon placeholders. */
    private List<String> chatLines() {
        RecyclerView chat = room.findViewById(R.id.fg_live_chat_rv);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++)
            lines.add(RoomSession.rowText(chat, i, R.id.act_rl_chat_chat_content_tv).replaceFirst("^010203\\s*", ""));
        return lines;
    }

    /** Taps the anchor's avatar and returns the user card once it shows this name. */
    private View openCard(String name) {
        click(room.findViewById(R.id.fg_live_riv));
        waitFor("the user card", () -> {
            PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return card != null && card.isShowing()
                    && name.equals(((TextView) card.getContentView().findViewById(R.id.live_dialog_name_tv)).getText().toString());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Enters the anchor's room as PlayVideoLiveActivity does and keeps LiveFragment's view. */
    private void openRoom(String anchorPhone) {
        Store.User anchor = read(server, s -> s.byPhone(anchorPhone));
        Intent intent = new Intent()
                .putExtra("KEY_ANCHORID", anchor.id)
                .putExtra("KEY_ANCHOR_HEAD", anchor.avatar);
        host = Robolectric.buildActivity(PlayVideoLiveActivity.class, intent).setup();
        PlayVideoLiveActivity activity = host.get();
        waitFor("the room", () -> {
            LiveFragment fragment = find(activity.getSupportFragmentManager());
            room = fragment == null ? null : fragment.getView();
            return room != null;
        });
    }

    private static LiveFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LiveFragment) return (LiveFragment) f;
            LiveFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Sends a push to the user, then a type 25 marker (the anchor level label) until the label
     * shows it: the socket may still be connecting, and pushes arrive in order.
     */
    private void push(Store.User user, int type) {
        Map<String, Object> msg = new HashMap<>();
        msg.put("type", type);
        Map<String, Object> marker = new HashMap<>();
        marker.put("type", 25);
        marker.put("camgirlLevel", 100 + type);
        TextView level = room.findViewById(R.id.tv_charm_level);
        waitFor("push " + type, () -> {
            server.pushToUser(user.id, msg);
            server.pushToUser(user.id, marker);
            RoomSession.idleFor(100);
            return level.getText().toString().equals(String.valueOf(100 + type));
        });
    }

    /** Waits for the user card of this name, opens its "more" menu and taps the item. */
    private void chooseInMoreMenu(String name, int item) {
        waitFor("the user card", () -> {
            PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return card != null && name.equals(((TextView) card.getContentView().findViewById(R.id.live_dialog_name_tv)).getText().toString());
        });
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.live_dialog_more_iv));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        RoomSession.idleFor(100);
    }
}
