/*
 * Payload asking whether userId follows targetId; Lombok supplies its accessors and an equality
 * that covers the inherited TransferBean fields.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 判断当前用户对主播的关注状态
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AttStatusBizz extends TransferBean {
    long userId;
    long targetId;
}
