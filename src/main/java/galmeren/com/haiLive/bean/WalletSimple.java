/*
 * Reduced wallet view that carries only the currency and bean totals.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 钱包的简单信息
 */
@Data
public class WalletSimple {

	private BigDecimal currencyTotal;// 总量
	private BigDecimal beanTotal;

}
