/*
 * Body for one room message: three ids, the sender's avatar, nickname and two levels, the text and
 * an int type.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 直播间发送消息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LiveSendMsgBizz extends TransferBean {
    long camgirlId;
    long playId;
    long userId;
    String avatar;
    String nickName;
    String text;
    int type;
    int level;
    int vipLevel;
}
