/*
 * Pairs an id with a BigDecimal currency amount; Lombok generates accessors.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AnchorRankBean {
    private int id;
    private BigDecimal currency;
}
