/*
 * Stand-in for Easemob's EMMessage (Easemob IM is not served here): one text or image message
 * with its attributes. Ids are unique within the running app; the time is the moment of creation.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {
        TXT, IMAGE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    final Map<String, Object> attributes = new HashMap<>();
    String from;
    private final String to;
    volatile EMCallBack callback;
    volatile boolean unread;

    EMMessage(Type type, Direct direct, EMMessageBody body, String from, String to) {
        this.msgId = msgTime + "-" + SEQUENCE.incrementAndGet();
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.from = from;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, Direct.SEND, new EMTextMessageBody(content), EMClient.getInstance().getCurrentUser(), username);
    }

    /** The image stays where it is (nothing is uploaded), so sendOriginalImage changes nothing. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return new EMMessage(Type.IMAGE, Direct.SEND, new EMImageMessageBody(new File(filePath)), EMClient.getInstance().getCurrentUser(), username);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    /** A copy of the attributes. */
    public Map<String, Object> ext() {
        return new HashMap<>(attributes);
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The other user: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", body:" + body + "}";
    }
}
