/*
 * Mutable data holder for a room's stream record: owner, counters, amounts, tag, stream URLs and
 * viewer flags, with accessors generated by Lombok.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PlayBaseBean {
    private Long id;
    private Long roomId;
    private Long userId;
    private Integer followNumber;
    private Integer watchNumber;
    private BigDecimal beanTotal;
    private BigDecimal singleCurrency;
    private BigDecimal singleBean;
    private Integer status;
    private Boolean isDel;
    private Long startTime;
    private Long endTime;
    private String name;
    private String address;
    private Long idNumber;
    private String rtmpPublishUrl;
    private Integer tagId;
    private String tagName;
    private Integer tagWeight;
    private String avatar;
    private Integer type;
    private Long streamStopTime;
    private Long todayTime;
    private String familyName;
    private String rtmpPlayUrl;
    /**
     * These two flags start false rather than null.
     */
    private Boolean isBlackRoom = false;
    private Boolean isRoomNoSpeak = false;
    /**
     * Primitive int, so it is never null and defaults to 0, unlike the boxed fields.
     */
    private int followState = 0;
    private Boolean isRoomAdmin;//是否为房间管理员
    private Integer vipLevel;
    private String color;
}
