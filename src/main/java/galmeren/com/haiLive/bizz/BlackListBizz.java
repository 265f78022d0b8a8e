/*
 * Query payload for a room or family blacklist; userId is a long here, while the add and delete
 * payloads carry it as a String.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 黑名单列表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BlackListBizz extends TransferBean {
    private long blackId;       //这里是房间ID
    private long userId;        //这里是用户ID
    private String familyId;    //家族ID
    private int type;          //黑名单类型（1-房间黑名单，2-家族黑名单）
}
