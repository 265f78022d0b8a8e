/*
 * Starts EasemobService under Robolectric with a stored user name and idles the main looper. It
 * then has the chat client deliver a text message from another user and checks what this test,
 * registered on the default EventBus, receives. The ext map carries the sender's id, nickname and
 * free flag, and each must appear in the posted PrivateMsgData together with the text and message
 * and chat types of 1.
 */
package galmeren.com.haiLive.service;

import android.os.Looper;

import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.sp.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The private-message feed: signed in as the stored user, a message from someone else reaches
 * the EventBus subscribers as PrivateMsgData.
 */
@RunWith(RobolectricTestRunner.class)
public class EasemobServiceTest {

    /**
     * Filled by the subscriber and read only after the main looper has been idled.
     */
    private final List<PrivateMsgData> received = new ArrayList<>();
    private ServiceController<EasemobService> service;

    /**
     * MAIN mode runs this handler on the main thread, and the test idles the main looper before it
     * reads received, so anything queued there has already run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraviteMsg(PrivateMsgData data) {
        received.add(data);
    }

    @After
    public void tearDown() {
        // Unregister before destroying the service so the shared default bus does not keep this
        // test instance into the next test.
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    @Test
    public void messageFromAnotherUserIsPostedAsPrivateMsgData() throws Exception {
        // Reset the singleton so the stored user name goes into a fresh store built for this
        // test's application.
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
        // The service is expected to sign in as this stored name, which is checked through
        // EMClient once the service has started.
        AppConfig.getInstance().putString("userName", "u1001");
        EventBus.getDefault().register(this);

        // startCommand(0, 1) means flags 0 and start id 1.
        service = Robolectric.buildService(EasemobService.class).create().startCommand(0, 1);
        // Runs whatever the service posted to the main looper during create and start, before the
        // current user is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u1001", EMClient.getInstance().getCurrentUser());

        Map<String, Object> ext = new HashMap<>();
        // Boxed as a Long so it matches the long that getUserId is compared against.
        ext.put("userId", 2002L);
        ext.put("sendNickName", "Ann");
        ext.put("isFree", true);
        EMClient.getInstance().chatManager().receiveTxtMessage("u2002", "hello", ext);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one event is expected, so a message posted twice would fail here.
        assertEquals(1, received.size());
        PrivateMsgData data = received.get(0);
        assertEquals(2002L, data.getUserId());
        assertEquals("Ann", data.getSendNickName());
        assertEquals("hello", data.getMsg());
        assertEquals(1, data.getMsgType());
        assertEquals(1, data.getChatType());
        assertTrue(data.isFree());
    }
}
