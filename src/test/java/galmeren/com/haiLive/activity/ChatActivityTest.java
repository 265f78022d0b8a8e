/*
 * Follows a paid private chat from end to end. A rich user opens 小美's profile, and the chat intent
 * it starts is opened as a ChatActivity whose IM service is started by hand. A text and then a
 * picture from the album picker each take 1000 coins off the balance in the store. The local
 * conversation and the list both end with two messages, the last an image. With the balance set to
 * 500, a new chat screen shows the recharge offer and stores no third message.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.service.EasemobService;

import static galmeren.com.haiLive.AppSession.click;
import static galmeren.com.haiLive.AppSession.waitFor;
import static galmeren.com.haiLive.activity.DiscoverSession.text;
import static galmeren.com.haiLive.activity.DiscoverSession.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J71: a private chat opened from a profile, with a user who charges for messages: a text and a
 * picture go out and each costs 1000 coins; with less than that left, sending offers a recharge
 * instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer server;
    /**
     * Every EasemobService built by open goes here, so tearDown can destroy each one before the
     * backend stops.
     */
    private final List<ServiceController<EasemobService>> easemob = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppSession.startBackend();
    }

    @After
    public void tearDown() {
        for (ServiceController<EasemobService> service : easemob) service.destroy();
        server.stop();
    }

    @Test
    public void paidTextAndPicture() throws Exception {
        Store.User mei = AppSession.read(server, s -> user(s, "小美"));
        Store.User me = AppSession.read(server, s -> {
            Store.User rich = user(s, "土豪");
            rich.wealthExp = 20_000; // level 6: private messages allowed
            return rich;
        });
        DiscoverSession.login(server, "13900000000");

        AnchorInfoActivity profile = Robolectric.buildActivity(AnchorInfoActivity.class,
                new Intent().putExtra("anchorId", mei.id)).setup().get();
        waitFor("the profile", () -> !text(profile.getWindow().getDecorView(), R.id.anchor_id_tv).isEmpty());
        click(profile.findViewById(R.id.anchor_sx_ll));
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // The chat is keyed by the peer's IM user name, "hl" plus their id, the same form
        // DiscoverSession.login stores for the logged-in user.
        assertEquals("hl" + mei.id, intent.getStringExtra("userName"));
        assertEquals(mei.id, intent.getLongExtra("id", 0));

        // open blocks until the screen has loaded a balance of 5_000_000 and learned that the peer
        // charges, so the first send is judged against real numbers.
        ActivityController<ChatActivity> chat = open(intent, 5_000_000);
        // Clears any stored history with this peer, so the later count of two covers only what
        // this test sent.
        EMClient.getInstance().chatManager().deleteConversation("hl" + mei.id, true);
        RecyclerView lines = chat.get().findViewById(R.id.act_chat_rv);
        send(chat.get(), "你好");
        // One paid message takes 1000 coins: 5_000_000 - 1000 = 4_999_000.
        waitFor("the first message paid", () -> AppSession.read(server, s -> me.currency == 4_999_000));

        // The album picker will return this file when the picker activity below is built.
        EasyPhotos.setNextPicture(picture());
        click(chat.get().findViewById(R.id.act_chat_pt_iv));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Idles so the menu click starts the picker for a result, which is read next as album.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(chat.get()).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        // Feeds the picker's own result code and intent back to the chat, as Android does on
        // return, which sends the picture.
        shadowOf(chat.get()).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The second paid message: 4_999_000 - 1000 = 4_998_000.
        waitFor("the picture paid", () -> AppSession.read(server, s -> me.currency == 4_998_000));

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("hl" + mei.id);
        // Reads up to 20 messages back from the local database; exactly the text and the picture
        // must be there.
        assertEquals(2, conversation.loadMoreMsgFromDB(null, 20).size());
        assertEquals(EMMessage.Type.IMAGE, conversation.getLastMessage().getType());
        // The image message carries the peer's id in its extension under targetUserId.
        assertEquals(mei.id, conversation.getLastMessage().ext().get("targetUserId"));
        assertEquals(2, lines.getAdapter().getItemCount());
        // The first screen is taken down so the second open builds a new one that has to load the
        // lowered balance.
        chat.pause().stop().destroy();

        // 500 is below the 1000 charge, so the next send must be refused.
        AppSession.read(server, s -> me.currency = 500);
        ActivityController<ChatActivity> poor = open(intent, 500);
        send(poor.get(), "在吗");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("对方开启了私信收费,余额不足。\n每条消息1000哈币",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Still two: the refused send stored nothing in the conversation.
        assertEquals(2, conversation.loadMoreMsgFromDB(null, 20).size());
        poor.pause().stop().destroy();
    }

    /** The chat as the app starts it: its IM service signed in, the peer's charge and my balance known. */
    private ActivityController<ChatActivity> open(Intent intent, long balance) throws Exception {
        // setup runs create, start and resume; the screen asks for its IM service, which
        // Robolectric only records as a started service.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built and started from the recorded intent so the IM client can sign in,
        // and it is kept for tearDown.
        easemob.add(Robolectric.buildService(EasemobService.class, service).create().startCommand(0, 1));
        // The charge flag and the loaded balance are private fields, so they are read through
        // reflection.
        Field free = ChatActivity.class.getDeclaredField("isSxFree");
        free.setAccessible(true);
        Field total = ChatActivity.class.getDeclaredField("currencyTotal");
        total.setAccessible(true);
        // Waits until the balance equals the expected value and isSxFree is false, meaning the
        // peer charges; for the second screen that value is 500, not 5_000_000.
        waitFor("the balance and the charge", () -> balance(total, chat.get()) == balance && !getBoolean(free, chat.get()));
        return chat;
    }

    private static void send(ChatActivity chat, String words) {
        EditText field = chat.findViewById(R.id.act_chat_et);
        field.setText(words);
        // Sends as the keyboard's send key would, then idles the looper so the send logic and any
        // dialog run now.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String picture() throws Exception {
        // A 64 by 64 solid PNG in the rule's temporary folder, which JUnit deletes after the test.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The balance this chat screen loaded, -1 before it has one. */
    private static long balance(Field field, Object target) {
        try {
            Object value = field.get(target);
            // Null means the screen has not loaded a balance yet; a BigDecimal is cut to whole
            // coins by longValue.
            return value == null ? -1 : ((java.math.BigDecimal) value).longValue();
        } catch (IllegalAccessException e) {
            // An access failure ends the test as an assertion error instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static boolean getBoolean(Field field, Object target) {
        try {
            return field.getBoolean(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
