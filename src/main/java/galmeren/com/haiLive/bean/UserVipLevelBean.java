package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * Vip等级信息
 **/
@Data
public class UserVipLevelBean {
    /**
     * 用户等级
     */
    private Integer userLevel;

    /**
     * 主播类型
     */
    private Integer camgirlType;

    /**
     * VIP等级
     */
    private Integer vipLevel;

    /**
     * 主播等级
     */
    private Integer camgirlLevel;

}
