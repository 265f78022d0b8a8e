/*
 * Charm level with integer minimum and maximum experience bounds.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class CharmLevelBean {
    private int id;//魅力等级编号
    private int minExp;//最小经验值
    private int maxExp;//最大经验值
}
