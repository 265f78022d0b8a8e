package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GiftMoneyDetailBean {
    /**
     * id	java.lang.Long
     * 主键Id
     * <p>
     * giftMoneyId	java.lang.Long
     * 红包Id
     * <p>
     * userId	java.lang.Long
     * 用户Id
     * <p>
     * epochDay	java.lang.Long
     * 领取的日期
     * <p>
     * amount	java.math.BigDecimal
     * 领取的金额
     * <p>
     * punish	boolean
     * 是否是中奖用户
     * <p>
     * createTime	java.lang.Long
     * 领取的时间
     * <p>
     * nickName	java.lang.String
     * 用户昵称
     * <p>
     * avatar	java.lang.String
     * 用户头像
     */

    private Long id;
    private Long giftMoneyId;
    private Long userId;
    private Long epochDay;
    /**
     * BigDecimal keeps the money amount exact.
     */
    private BigDecimal amount;
    /**
     * Primitive, so it defaults to false; Lombok's getter is isPunish.
     */
    private boolean punish;
    private Long createTime;
    private String nickName;
    private String avatar;
    private Long idNumber;
    int vipLevel;
    private int userLevel;

}
