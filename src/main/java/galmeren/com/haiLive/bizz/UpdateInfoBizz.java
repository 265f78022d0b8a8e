/*
 * Body of six profile fields, all Strings, so an unset one stays null rather than taking a
 * default.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 更新个人信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UpdateInfoBizz extends TransferBean {
    String id;
    String avatar;
    String nickName;
    String gender;
    String birthday;
    String personality;
}
