/*
 * Body carrying the one id the close-room request sends; @Data supplies its accessors.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 关闭直播间
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CloseLiveBizz extends TransferBean {
    long id;
}
