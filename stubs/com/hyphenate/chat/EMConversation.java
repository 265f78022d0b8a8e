/* Stand-in for Easemob's EMConversation (Easemob IM is not served here): the messages exchanged with one user, oldest first, in memory. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages)
            message.unread = false;
    }

    /** null when the conversation holds no message. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Up to pageSize messages just older than startMsgId, oldest first; the newest ones when
     * startMsgId is null or empty; none when no message has that id.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            end = -1;
            for (int i = 0; i < messages.size(); i++)
                if (messages.get(i).getMsgId().equals(startMsgId))
                    end = i;
            if (end < 0)
                return new ArrayList<>();
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages)
            if (message.unread)
                count++;
        return count;
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    @Override
    public String toString() {
        return "EMConversation{" + id + "}";
    }
}
