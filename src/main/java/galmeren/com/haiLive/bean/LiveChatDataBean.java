/*
 * Holds one live-room chat message for the streamer side, filled from JSON by Jackson; Lombok
 * @Data supplies the accessors, equals and hashCode. Boxed fields such as fuId, progress and
 * ranking stay null when a message omits them, while primitive fields default to zero or false.
 */
package galmeren.com.haiLive.bean;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Description:主播端,直播间聊天页
 */

@Data
public class LiveChatDataBean {

    private int level;
    private String nickName;
    private String text;
    private String avatar;
    /**
     * Primitive, so a message without a user id reads as 0 rather than null.
     */
    private long userId;
    private int vipLevel;
    private long playId;
    private int camgirlCurrency;
    private int overCurrency;
    private int type;
    private float fontSize;
    private String propMark;
    private boolean isRoomAdmin;
    private int titleId;
    private int camgirlLevel;
    //玩家等级旧
    private int oldLevel;
    // 玩家等级新
    private int newLevel;
    /**
     * 当前粉丝身份 如果没有传null
     */
    private Integer fuId;
    /**
     * 礼物id
     */
    private long giftId;

    /**
     * 是否赠送了粉丝身份
     */
    private boolean isFu;

    /**
     *  当前任务进度
     */
    private Integer progress;
    /**
     *   1代表任务开始  2代表任务结束
     */
    private Integer status;
    /**
     *  礼物数量  或者 是  聚宝盆取舍抽到了第几次
     */
    private Integer amount;
    /**
     * 排名
     */
    private Integer ranking;
    /**
     * 上几次取的钻石数
     */
    private BigDecimal prevCurrency;
    /**
     * 最后领取时间
     */
    private long lastTime;
    /**
     * 结束时间
     */
    private long  overTime;
    /**
     * 总时长
     */
    private long  totalTime;
    /**
     * 宝箱Id
     */
    private Long id;
    /**
     *  礼物展示
     */
    private Long targetId;
    /**
     * 房间的用户id
     */
    private Long camgirlId;

    /**
     * 送礼物的幸运数字
     */
    private Long serialNumber;

    /**
     * 这里大端 送红包需要主播昵称
     */
    private String camgirlNickName;

    /**
     * 礼物数量
     */
    private Long giftNumber;
    /**
     * 魔法充能获取距离
     */
    private Integer distance;
    /**
     * 魔法碎片碎片id
     */
    private Integer fragmentId;


    /**
     * Replaces the Lombok-generated toString, so the output shows only the fields from level
     * through type and leaves out everything declared after type.
     */
    @Override
    public String toString() {
        return "LiveChatDataBean{" +
                "level=" + level +
                ", nickName='" + nickName + '\'' +
                ", text='" + text + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userId=" + userId +
                ", vipLevel=" + vipLevel +
                ", playId=" + playId +
                ", camgirlCurrency=" + camgirlCurrency +
                ", overCurrency=" + overCurrency +
                ", type=" + type +
                '}';
    }

    /**
     * Lombok names the setter for a boolean field called isRoomAdmin setRoomAdmin, which Jackson
     * would bind to the key roomAdmin; this annotation binds the JSON key isRoomAdmin instead.
     */
    @JsonSetter("isRoomAdmin")
    public void isRoomAdmin(boolean isRoomAdmin) {
        this.isRoomAdmin = isRoomAdmin;
    }

    /**
     * Same mapping for isFu, whose Lombok setter would be setFu.
     */
    @JsonSetter("isFu")
    public void isFu(boolean isFu){
        this.isFu = isFu;
    }
}
