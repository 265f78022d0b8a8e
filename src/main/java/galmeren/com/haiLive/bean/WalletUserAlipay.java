/*
 * Serializable Alipay account and name, held inside WalletBean as its userAlipay field.
 */
package galmeren.com.haiLive.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class WalletUserAlipay implements Serializable {

	/** 支付宝账号*/
    private String alipay;

    /**支付宝姓名**/
    private String alipayName;

}
