/*
 * Describes one gift-reward message for display, including sender, recipient, gift and prize
 * multiple. Lombok @Data generates its accessors.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

// 打赏礼物消息
@Data
public class RewardMessageBean {
    private int giftId;
    private int giftType; // 礼物类型 无 普通 延时
    private String giftName;
    private String giftImg;
    private int giftNumber;
    private String nickName;
    private long userId;
    private String avatar;
    private String targetNickName;
    private int upPrizeMultiple; // 中奖倍数
    private BigDecimal camgirlCurrency; // 延时礼物单价
    private String giftMark; // 礼物标识
    private BigDecimal userCurrency;
    /**
     * Boxed, so it can be null when unset, while the primitive fields default to false or zero.
     */
    private Boolean giftIsPrize;
    private float fontSize;
}
