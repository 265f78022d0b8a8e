/*
 * Body for one page of the viewer list: two ids plus pageNum and pageSize, both 0 unless set.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 直播间观众列表（分页）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LookCountBizz extends TransferBean {
    long id;
    long userId;
    int pageNum;
    int pageSize;
}
