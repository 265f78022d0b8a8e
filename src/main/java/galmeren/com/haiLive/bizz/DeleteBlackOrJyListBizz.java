/*
 * Payload that lifts a blacklist or Jy-list entry; it mirrors AddBlackOrJyListBizz field for
 * field, including the String userId.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 解除房间禁言名单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeleteBlackOrJyListBizz extends TransferBean {
    private long blackId;       //房间ID
    private String userId;      //用户ID
    private String familyId;    //家族ID
    private int type;          //黑名单类型（1-房间黑名单，2-家族黑名单）
}
