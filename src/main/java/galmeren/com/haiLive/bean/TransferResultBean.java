/*
 * Lombok @Data bean of a user's BigDecimal currency and bean totals with version and update date;
 * unset fields stay null.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class TransferResultBean {
    private Long userId;
    private BigDecimal currencyTotal;
    private BigDecimal beanTotal;
    private BigDecimal currencyOutTotal;
    private BigDecimal beanInTotal;
    private Long version;
    private Long updateDate;
}
