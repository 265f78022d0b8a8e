/*
 * Body carrying the one id the share-info request sends; @Data supplies its accessors.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 分享信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InfoShareBizz extends TransferBean {
    long id;
}
