/*
 * Payload for requesting an anchor's profile within a room; Lombok generates accessors, toString,
 * and equals and hashCode that include the superclass.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 获取主播资料
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AnchorInfoBizz extends TransferBean {
    long id;            //房间ID
    long anchorId;      //主播ID
}
