/*
 * Plain Lombok data holder for an exchange entry.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class ExchangeBean {

    private String originKey;
    private String originValue;
    private String type;
    private String value;
    /**
     * Starts false, not null, for new instances.
     */
    private Boolean selected = false;

}
