/*
 * Body carrying one id, here a String rather than the long the other bodies use.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 获取家族邀请码
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetInviteCodeBizz extends TransferBean {
    String id;
}
