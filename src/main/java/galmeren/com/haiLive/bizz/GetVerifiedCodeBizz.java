/*
 * Body carrying an id and a phone; phone is a String, so it is kept as typed.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 获取短信验证码
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetVerifiedCodeBizz extends TransferBean {
    long id;
    String phone;
}
