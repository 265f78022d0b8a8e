/*
 * Payload for removing an administrator from room id; its shape matches AddAdminBizz, with Lombok
 * generating accessors and equality.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 删除管理员
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DeleteAdminBizz extends TransferBean {
    long id;
    long adminId;
}
