/*
 * Holds a prize amount and multiple linked to a weight id, with Lombok-generated accessors.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class WeightPrizeBean {
    private Integer id;
    private Integer weightId;
    private Integer amount;
    private Integer multiple;

}
