/* Stand-in for Easemob's message listener (Easemob IM is not served here): told on the main thread of messages that arrived. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
