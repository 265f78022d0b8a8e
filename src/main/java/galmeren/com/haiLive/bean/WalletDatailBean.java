/*
 * One wallet entry whose package-private fields get public accessors from Lombok @Data.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class WalletDatailBean {

	String remark;
	BigDecimal rmb;
	long createTime;
	double amount;
	int type;

}
