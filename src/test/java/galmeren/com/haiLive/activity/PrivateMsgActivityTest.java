/*
 * Starts the Easemob service and deletes every stored conversation. It then creates two
 * conversations: one by sending a text to one seed user, and one by receiving a text from another.
 * Each message carries the extension fields the list shows: names, avatars and ids. The test then
 * builds the list activity and forces a layout so rows exist as child views. It checks row
 * contents, the level gate on opening a chat, and deletion by long press.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.service.EasemobService;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.activity.DiscoverSession.layout;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J72: the private-message list (started by Intent: the app's message tab does not open it) shows
 * one row per conversation, whether I wrote last or the other one did; a row opens the chat from
 * level 5 on (below, a toast refuses); a long press deletes the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMsgActivityTest {

    private BackendServer server;
    /**
     * Kept so tearDown can destroy the service. It stays null if the test fails before the service
     * is built.
     */
    private ServiceController<EasemobService> easemob;

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        // The service is destroyed before the server stops. The null check covers a test that
        // never built it.
        if (easemob != null) easemob.destroy();
        server.stop();
    }

    @Test
    public void conversationsOpenAndDelete() throws Exception {
        Store.User me = DiscoverSession.login(server, "13900000000");
        Store.User mei = AppSession.read(server, s -> user(s, "小美"));
        Store.User cola = AppSession.read(server, s -> user(s, "可乐"));
        // This runs onCreate, then onStartCommand with flags 0 and start id 1.
        easemob = Robolectric.buildService(EasemobService.class).create().startCommand(0, 1);
        // Idling lets the work the service posted on start finish before the chat manager is used.
        shadowOf(Looper.getMainLooper()).idle();
        // Conversations left from earlier runs are deleted so the list holds exactly the two
        // created below. The true argument also removes their messages.
        for (String peer : EMClient.getInstance().chatManager().getAllConversations().keySet())
            EMClient.getInstance().chatManager().deleteConversation(peer, true);

        // The peer name built here is the one checked again in the chat intent and after deletion.
        EMMessage mine = EMMessage.createTxtSendMessage("明天见", "hl" + mei.id);
        mine.setAttribute("targetAvatar", mei.avatar);
        mine.setAttribute("targetNickName", "小美");
        // An outgoing message carries target fields, and an incoming one carries sender fields
        // below. The list has to read whichever set fits the direction of the last message.
        mine.setAttribute("targetUserId", mei.id);
        mine.setAttribute("userId", me.id);
        EMClient.getInstance().chatManager().sendMessage(mine);
        Map<String, Object> ext = new HashMap<>();
        ext.put("sendAvatar", cola.avatar);
        ext.put("sendNickName", "可乐");
        ext.put("userId", cola.id);
        ext.put("isFree", true);
        EMClient.getInstance().chatManager().receiveTxtMessage("hl" + cola.id, "晚上好", ext);
        // Idling delivers the received message to the conversation before the list activity reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        PrivateMsgActivity act = Robolectric.buildActivity(PrivateMsgActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.act_sxmsg_rv);
        // Forcing a layout creates the row views; getChildCount counts only rows that are laid
        // out.
        layout(act);
        assertEquals(2, list.getChildCount());
        assertEquals("小美", text(list.getChildAt(0), R.id.pt_msg_name_tv));
        assertEquals("明天见", text(list.getChildAt(0), R.id.pt_msg_msg_tv));
        assertEquals("可乐", text(list.getChildAt(1), R.id.pt_msg_name_tv));
        assertEquals("晚上好", text(list.getChildAt(1), R.id.pt_msg_msg_tv));

        // level 4 (the seed user's): refused
        click(list.getChildAt(1).findViewById(R.id.pt_ll));
        assertEquals("达到5级可与他人私信", ShadowToast.getTextOfLatestToast());
        // When the level gate refuses, no chat activity is started.
        assertNull(shadowOf(act).getNextStartedActivity());
        // Raising the stored level to 5 lets the same click through, so the level is read from
        // AppConfig at click time.
        AppConfig.getInstance().putInt("level", 5);
        click(list.getChildAt(1).findViewById(R.id.pt_ll));
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hl" + cola.id, chat.getStringExtra("userName"));
        assertEquals(cola.id, chat.getLongExtra("id", 0));
        assertEquals("可乐", chat.getStringExtra("nickName"));

        // performLongClick is called directly because the click helper only performs ordinary
        // clicks.
        list.getChildAt(0).findViewById(R.id.pt_ll).performLongClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(confirm.getContentView().findViewById(R.id.tv_confirm));
        // A new layout is needed after deletion, or the removed row would still count as a child.
        layout(act);
        assertEquals(1, list.getChildCount());
        // The conversation is gone from Easemob as well as from the list.
        assertNull(EMClient.getInstance().chatManager().getConversation("hl" + mei.id));
    }
}
