package galmeren.com.haiLive.bean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Red-packet settings: the amounts one may send and the counts to split them into.
 */
@Data
public class GiftMoneyConfBean {

    private List<MoneysBean> moneys;
    private List<AmountsBean> amounts;

    @Data
    public static class MoneysBean {
        private int money;
        private boolean selected;
    }

    @Data
    public static class AmountsBean {
        private int number;
        private BigDecimal odds;
        private boolean selected;
    }
}
