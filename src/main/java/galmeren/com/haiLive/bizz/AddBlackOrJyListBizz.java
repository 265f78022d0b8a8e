/*
 * Payload that adds a user to a blacklist or Jy list; Lombok supplies its accessors and an
 * equality that includes inherited TransferBean state.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 添加黑名单或者禁言名单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddBlackOrJyListBizz extends TransferBean {
    private long blackId;       //房间ID（关联某个房间）
    /**
     * Held as a String here, unlike the long userId in BlackListBizz.
     */
    private String userId;      //用户ID
    private String familyId;    //家族ID
    private int type;          //黑名单类型（1-房间黑名单，2-家族黑名单）
}
