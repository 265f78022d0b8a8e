/*
 * Holds id and minExp as strings; the two-argument constructor is the only constructor, so there
 * is no no-argument form.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * 用户等级
 **/
@Data
public class WealthLevel {

    private String id;
    private String minExp;

    public WealthLevel(String id, String minExp) {
        this.id = id;
        this.minExp = minExp;
    }
}
