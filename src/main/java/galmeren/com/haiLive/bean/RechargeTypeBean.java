/*
 * Holds one recharge option: id, money, currency and event fields as strings, plus a boolean
 * selector flag.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class RechargeTypeBean {

    private String id;

    private String money;

    private String currency;

    private String eventStr;

    private String eventId;

    private boolean selector;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEventStr() {
        return eventStr;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isSelector() {
        return selector;
    }
}
