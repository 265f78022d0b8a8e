/*
 * Lombok data holder pairing a family name with a BigDecimal contribution amount.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

/**
 *
 * @Description 家族贡献值
 */
@Data
@ToString
public class UserRankBean {

    /**
     * 贡献值
     */
    private BigDecimal amount;

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int number;

    /**
     * 家族名称
     */
    private String familyName;
}
