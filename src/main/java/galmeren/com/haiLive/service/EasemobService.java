package galmeren.com.haiLive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import galmeren.com.haiLive.bean.PrivateMsgData;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * Keeps the stored user signed in to Easemob and posts each private message that arrives on
 * EventBus as a PrivateMsgData, for the chat, the message list, the unread badge and the live
 * room's message popup.
 */
public class EasemobService extends Service {

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                try {
                    EventBus.getDefault().post(new PrivateMsgData(message));
                } catch (NumberFormatException e) {
                    // Not sent by this app: it carries no numeric userId.
                    Logger.d("环信消息缺少userId %s", message);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        login();
        return START_STICKY;
    }

    /**
     * The IM account is the stored user name. The app keeps no separate IM password, so the user
     * name serves as one.
     */
    private void login() {
        String userName = AppConfig.getInstance().getString("userName", "");
        if (userName.isEmpty()) {
            Logger.d("环信登录: 没有用户名");
            return;
        }
        EMClient client = EMClient.getInstance();
        if (client.isLoggedInBefore() && userName.equals(client.getCurrentUser())) {
            return;
        }
        client.login(userName, userName, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d("登录环信成功 %s", userName);
            }

            @Override
            public void onError(int code, String error) {
                Logger.d("登录环信失败 %s %s", code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
