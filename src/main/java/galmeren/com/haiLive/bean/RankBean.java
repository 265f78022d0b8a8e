/*
 * Carries a user's profile fields, levels, amount and family name; Lombok @Data generates
 * accessors, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class RankBean {

    private int gender;

    private long idNumber;

    private int vipLevel;

    private long number;

    private int userLevel;

    private long id;

    private long amount;

    private String nickName;

    private String avatar;

    //家族名称
    private String familyName;

}
