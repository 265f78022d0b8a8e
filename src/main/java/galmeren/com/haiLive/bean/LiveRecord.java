/*
 * Summary of one broadcast session: duration, viewers, earnings and start/end timestamps,
 * serializable and with Lombok-generated accessors.
 */
package galmeren.com.haiLive.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class LiveRecord implements Serializable {
    private String date; //时间
    private String timeStr; //开播时长
    private int number; //观看人数
    /**
     * BigDecimal keeps totals exact.
     */
    private BigDecimal currencyTotal; //海币获取
    private BigDecimal beanTotal; //海豆获取
    private int time; //时长
    private long startTime; //开播时间
    private long endTime; //下播时间
}
