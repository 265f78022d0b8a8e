/*
 * Holds one ranking entry that pairs a receiving camgirl with a sending user, a gift and its
 * counts; Lombok generates the accessors, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * Every field is a boxed type, so each stays null until set, and the generated equals compares all
 * fields.
 */
@Data
public class WeekStar {
    private Integer distance;
    private String camgirlNickName;
    private String fromUserNickName;
    private String camgirlAvatar;
    private String fromUserAvatar;

    private Long id;
    /**
     * 礼物图片地址
     */
    private String giftLogo;
    private Integer stage;
    /**
     * 名次
     */
    private Integer ranking;
    /**
     * 礼物id
     */
    private Integer giftId;
    /**
     * 礼物数量
     */
    private Long giftNumber;
    /**
     * 用户id
     */
    private Long camgirlId;
    private Long fromUserId;

    private Long goldGiftNumber;

    private Long epochDay;

    private Long createTime;

    private Boolean isApply;
    private Integer firstTimes;

}
