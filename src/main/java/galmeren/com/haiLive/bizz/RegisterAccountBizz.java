/*
 * Body carrying only a phone, as a String; @Data supplies its accessors.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 注册账号
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RegisterAccountBizz extends TransferBean {
    String phone;
}
