/*
 * Body for identity verification: an id, the ID card number and name, and a phone, all but id as
 * Strings.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 实名认证
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VerifiedBizz extends TransferBean {
    long id;
    String idCard;
    String idName;
    String phone;
}
