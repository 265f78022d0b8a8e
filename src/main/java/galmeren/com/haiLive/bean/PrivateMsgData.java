/*
 * Represents one private chat message, built either from explicit values or from a Hyphenate
 * EMMessage. ofEMMessage copies the profile fields, the user id and the free flag from the
 * message's ext map, and then takes the message id. It also maps the body type and the direction
 * onto the small integer codes noted there. Lombok supplies the accessors and an empty
 * constructor.
 */
package galmeren.com.haiLive.bean;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PrivateMsgData {
    private String sendAvatar;
    private String sendNickName;
    private String targetAvatar;
    private String targetNickName;
    private long userId;
    private boolean isFree;
    /**
     * Starts as the empty string, so a message that is neither text nor image, or that has no
     * body, keeps a non-null msg.
     */
    private String msg = "";
    private int msgType;
    private int chatType;
    private String msgId;

    /**
     * msgType and chatType stay 0 if the message type or direction falls outside the handled
     * cases.
     */
    public PrivateMsgData(EMMessage emMessage) {
        ofEMMessage(emMessage);
    }

    /**
     * Sets every field except msgId, which stays null.
     */
    public PrivateMsgData(String sendAvatar, String sendNickName, String targetAvatar, String targetNickName, long userId, boolean isFree, String msg, int msgType, int chatType) {
        this.sendAvatar = sendAvatar;
        this.sendNickName = sendNickName;
        this.targetAvatar = targetAvatar;
        this.targetNickName = targetNickName;
        this.userId = userId;
        this.isFree = isFree;
        this.msg = msg;
        this.msgType = msgType;
        this.chatType = chatType;
    }

    // msgType: 1 text, 2 image; chatType: 1 received, 2 sent
    public void ofEMMessage(EMMessage emMessage) {
        Map<String, Object> ext = emMessage.ext();
        // String.valueOf turns a missing ext key into the text "null", not a null reference.
        sendAvatar = String.valueOf(ext.get("sendAvatar"));
        sendNickName = String.valueOf(ext.get("sendNickName"));
        targetAvatar = String.valueOf(ext.get("targetAvatar"));
        targetNickName = String.valueOf(ext.get("targetNickName"));
        // A missing or non-numeric userId makes Long.valueOf throw NumberFormatException.
        // Boolean.valueOf yields true only for "true" in any case, so a missing isFree becomes
        // false.
        userId = Long.valueOf(String.valueOf(ext.get("userId")));
        isFree = Boolean.valueOf(String.valueOf(ext.get("isFree")));
        msgId = emMessage.getMsgId();
        EMMessage.Type type = emMessage.getType();
        EMMessageBody body = emMessage.getBody();
        if (type.equals(EMMessage.Type.TXT)) {
            msgType = 1;
            // The casts rely on the body class matching the reported type.
            if (body != null)
                msg = ((EMTextMessageBody) body).getMessage();
        } else if (type.equals(EMMessage.Type.IMAGE)) {
            msgType = 2;
            // For images, msg holds the thumbnail URL rather than the full image.
            if (body != null)
                msg = ((EMImageMessageBody) body).getThumbnailUrl();
        }
        EMMessage.Direct direct = emMessage.direct();
        if (direct.equals(EMMessage.Direct.RECEIVE)) {
            chatType = 1;
        } else if (direct.equals(EMMessage.Direct.SEND)) {
            chatType = 2;
        }
    }
}
