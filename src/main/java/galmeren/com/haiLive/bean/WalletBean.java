/*
 * Serializable wallet snapshot with bean and currency totals, a linked Alipay account, and the
 * owner's userId; Lombok @Data adds accessors, equality and toString.
 */
package galmeren.com.haiLive.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class WalletBean implements Serializable {

	private BigDecimal beanInTotal;

	private BigDecimal beanTotal;// 余额

	private BigDecimal currencyOutTotal;// 总支出

	private BigDecimal currencyTotal;

	private WalletUserAlipay userAlipay;

	private long updateDate;

	private long userId;

	private int version;

}
