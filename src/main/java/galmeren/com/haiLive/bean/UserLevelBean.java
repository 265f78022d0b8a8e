package galmeren.com.haiLive.bean;

import lombok.Data;
import lombok.ToString;

/**
 *
 * @Description 用户魅力等级&财富等级
 */
@Data
@ToString
public class UserLevelBean {

    /**
     * 魅力等级
     */
    private int charmLevel;

    /**
     * 魅力当前等级经验
     */
    private long charmLevelExp;

    /**
     * 到下一魅力等级经验
     */
    private long nextCharmLevel;

    /**
     * 财富等级
     */
    private int wealthLevel;

    /**
     * 财富当前等级经验
     */
    private long wealthLevelExp;

    /**
     * 到下一财富等级经验
     */
    private long nextWealthLevel;

    /**
     * 魅力上一等级
     */
    private long prevCharmLevel;

    /**
     * 财富上一等级
     */
    private long prevWealthLevel;
}
