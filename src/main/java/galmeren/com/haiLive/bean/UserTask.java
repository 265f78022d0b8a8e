/*
 * Lombok data holder for one task of a user, carrying its template, reward, completion limits,
 * time window, sort order and status.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UserTask {

    private Long id;

    private Integer templateId;

    private Long userId;

    private String title;

    private String detail;

    private String logo;

    private BigDecimal amount;

    private Integer awardType;

    private Integer finishLimitFrequency;

    private Integer finishLimitType;

    private Long startTime;

    private Long endTime;

    private Long epochDay;

    private Integer sort ;

    private Integer status;

    private Long createTime;

    /**
     * Maps status codes to display names; the generated getter returns this same map reference.
     */
    private Map<Integer, String> statusNames;


    private Integer pageType;

}
