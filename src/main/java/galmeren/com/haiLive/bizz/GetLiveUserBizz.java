/*
 * Body carrying a roomId and a userId; both default to 0 when left unset.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 直播间用户信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetLiveUserBizz extends TransferBean {
    long roomId;
    long userId;
}
