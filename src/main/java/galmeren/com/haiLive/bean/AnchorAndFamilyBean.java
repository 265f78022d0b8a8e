/*
 * Data holder for an anchor's family, play time and currency figures; Lombok @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AnchorAndFamilyBean {
    private Long idNumber;
    private String nickName;
    private String familyName;
    private String playTimeFmt;
    private Integer id;
    private Long familyId;
    private Long userId;
    private Long playTime;
    private Integer dataType;
    private Long epochDay;
    private BigDecimal currency;
    private Long epochWeek;
    private Integer usefulSize;
}
