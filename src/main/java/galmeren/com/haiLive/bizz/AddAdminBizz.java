/*
 * Payload for adding a room administrator; Lombok builds its accessors, and its equality also
 * compares the inherited TransferBean fields.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 添加房间管理员
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddAdminBizz extends TransferBean {
    long id;
    long adminId;
}
