/*
 * Stand-in for Easemob's EMChatManager (Easemob IM is not served here): the logged-in user's
 * conversations, kept in memory. sendMessage stores the message and reports success on the main
 * thread through the message's status callback (there is no server to deliver it to).
 * receiveTxtMessage is this stand-in's way in for another user's message: it is stored unread and
 * the message listeners hear of it on the main thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** user name -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> users = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations().values())
            count += conversation.getUnreadMsgCount();
        return count;
    }

    /** null while there is no conversation with that user. */
    public synchronized EMConversation getConversation(String username) {
        return conversations().get(username);
    }

    /** The messages go with the conversation, whatever deleteMessages says. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        return conversations().remove(username) != null;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    public void sendMessage(final EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            onStatus(message, EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        message.from = user;
        synchronized (this) {
            conversation(message.conversationId()).add(message);
        }
        onStatus(message, 0, null);
    }

    /** Reads the message's callback when it runs, so one set just after sendMessage is called. */
    private static void onStatus(final EMMessage message, final int code, final String error) {
        EMClient.onMain(() -> {
            EMCallBack callback = message.callback;
            if (callback == null)
                return;
            if (code == 0)
                callback.onSuccess();
            else
                callback.onError(code, error);
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stand-in only: a text message from another user arrives for the logged-in user, with the
     * given attributes (may be null).
     */
    public EMMessage receiveTxtMessage(String from, String content, Map<String, Object> attributes) {
        String user = client.getCurrentUser();
        if (user == null)
            throw new IllegalStateException("No user is logged in to receive the message");
        final EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE, new EMTextMessageBody(content), from, user);
        if (attributes != null)
            message.attributes.putAll(attributes);
        message.unread = true;
        synchronized (this) {
            conversation(from).add(message);
        }
        EMClient.onMain(() -> {
            for (EMMessageListener listener : listeners)
                listener.onMessageReceived(Collections.singletonList(message));
        });
        return message;
    }

    private Map<String, EMConversation> conversations() {
        String user = client.getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> conversations = users.get(key);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            users.put(key, conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String id) {
        EMConversation conversation = conversations().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations().put(id, conversation);
        }
        return conversation;
    }
}
