/*
 * Stand-in for Easemob's EMClient (Easemob IM is not served here): an IM client that keeps
 * everything in memory on this machine, with no server. Login accepts any non-empty user name and
 * password (there is no account store to check them against) and makes that user current; each
 * user has their own conversations. Callbacks come on the main thread.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Easemob's error codes for the cases the stand-in can meet. */
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_NOT_LOGIN = 201;

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void login(String user, String password, final EMCallBack callback) {
        if (user == null || user.isEmpty()) {
            answer(callback, INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (password == null || password.isEmpty()) {
            answer(callback, INVALID_PASSWORD, "invalid password");
            return;
        }
        currentUser = user;
        answer(callback, 0, null);
    }

    /** unbindToken has no meaning here: there is no push token to unbind. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        answer(callback, 0, null);
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** On the main thread: onSuccess for code 0, else onError. */
    static void answer(final EMCallBack callback, final int code, final String error) {
        if (callback == null)
            return;
        onMain(() -> {
            if (code == 0)
                callback.onSuccess();
            else
                callback.onError(code, error);
        });
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
