/*
 * Carries one red packet's amounts, remaining amount and count, claim count, penalty values and
 * times; money uses BigDecimal and Lombok @Data supplies accessors.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RedPacketBean {

    //红包金额
    private BigDecimal myAmount;

    //红包数量-未发出
    private int sizeLast;

    private String createTimeFmt;

    /**
     * These boxed fields may stay null when unset, unlike primitive sizeLast, which defaults to
     * zero.
     */
    private Long giftMoneyId;

    private Boolean punish;

    private Long id;

    private Long userId;

    //红包到期时间
    private Long epochDay;

    private BigDecimal amount;

    //红包金额-未发出
    private BigDecimal amountLast;

    //总金额
    private BigDecimal amountFmt;

    //版本号
    private Long version;

    private Integer status;

    //领取红包用户个数
    private Integer nowSize;

    //红包个数 ,用于发送方的
    private Integer size;

    private Integer punishNumber;

    private BigDecimal punishAmount;

    private BigDecimal odds;

    private Long createTime;

}
