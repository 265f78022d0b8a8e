/*
 * Pairs a long time value with a BigDecimal currency total; the generated constructor takes them
 * in that order.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@AllArgsConstructor
@ToString
public class UserTotal {
    private long time;
    private BigDecimal currencyTotal;
}
