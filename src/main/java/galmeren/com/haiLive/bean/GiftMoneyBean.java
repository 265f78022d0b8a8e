package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * A red packet offered in the room.
 */
@Data
public class GiftMoneyBean {

    private Long id;
    private String avatarFmt;
    private BigDecimal amount;
    private String amountFmt;
    private BigDecimal odds;
    private Integer size;
}
