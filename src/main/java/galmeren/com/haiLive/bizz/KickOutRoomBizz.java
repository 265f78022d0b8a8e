/*
 * Body carrying an id and a userId; either long stays 0 when left unset.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 踢出直播间
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class KickOutRoomBizz extends TransferBean {
    long id;
    long userId;
}
