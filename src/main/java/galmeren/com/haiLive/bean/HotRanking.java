/*
 * Holds one live ranking entry; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Description: 直播排行
 */
@Data
public class HotRanking  {

    private Integer ranking;

    private BigDecimal  prevCurrency;

    private Long  camgirlId;

    private BigDecimal amount;

    private Long lastTime;

    private Long  lastEnergyBallIdId;

    /**
     * Primitive, so it defaults to 0 when unset.
     */
    private long  overTime;

    private long  totalTime;

}
