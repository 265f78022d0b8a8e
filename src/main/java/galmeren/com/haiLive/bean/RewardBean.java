/*
 * Carries the result of a gift reward: the prizes won, the remaining balance and the gift details.
 */
package galmeren.com.haiLive.bean;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class RewardBean {
    /**
     * Starts as an empty list rather than null, so prizes can be added right away.
     */
    private List<WeightPrizeBean> prizes = Lists.newArrayList(); // 快乐礼物结果
    private BigDecimal overCurrency; // 余额
    private String giftName;
    private int giftId;
    private long userId;
    private String giftImg;
    private int giftNumber;
    private int upPrizeMultiple;
    private long time;
}
