/*
 * Carries one record's profile, level and family fields, with Lombok @Data generating the getters,
 * setters, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class GetFmListBean {
    private String nickName;
    private String phone;
    private String avatar;
    /**
     * Wrapper types let each field stay null when a value is absent.
     */
    private Byte gender;
    private Long idNumber;
    private Integer camgirlType;
    /**
     * BigDecimal keeps this total exact rather than rounded as a double.
     */
    private BigDecimal beanTotal;
    private Integer userLevel;
    private Integer vipLevel;
    private Long id;
    private Long familyId;
    private Long userId;
    private Integer userState;
    private Long createTime;
    private Long updateTime;
}
