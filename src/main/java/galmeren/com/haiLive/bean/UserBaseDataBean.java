package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. Boolean fields
 * named isX get getIsX and setIsX accessors.
 */
@Data
public class UserBaseDataBean {

    /**
     * The Boolean wrappers stay null until set, so unboxing them unchecked throws.
     */
    private Boolean isCamgirl;//是否为主播
    private Boolean isPlay;//是否在播放
    private String rtmpPlayUrl;
    private Boolean isBlackRoom;//true在黑名单 false不在
    private Boolean isRoomNoSpeak;
    /**
     * Primitive int, so an unset value is 0, which matches none of the codes 1, 2 or 3.
     */
    private int followState;//是否关注 1关注 2不关注  3无效
    private Boolean isRoomAdmin;//是否是房间管理员
    private Integer vipLevel;//vip等级
    private String color;//颜色


    private Long id;//主键
    private Long roomId;
    private Long userId;//用户id
    private Integer followNumber;//关注人数
    private Integer watchNumber;//看播人数
    private BigDecimal beanTotal;//看播收益
    private BigDecimal singleCurrency;//主播人民币单价
    private BigDecimal singleBean;//主播金币单价
    private Integer status;//开播状态 1开播 2下播
    private Long startTime;//开播开始时间
    private Long endTime;//开播结束时间
    private String name;//主播名字
    private String address;//地址
    private Long idNumber;//真实用户id
    private String rtmpPublishUrl;//主播推流地址
    private Integer tagId;//标签id
    private String tagName;//标签名字
    private Integer tagWeight;//标签权重
    private String avatar;//主播头像
    private Integer type;//类型
    private Long streamStopTime;//推流停止时间
    private Long todayTime;//当日直播时长
    private String familyName;//家族名字
    private Long epochDay;//日期
    private Long createTime;
    private Long updateTime;
    private Boolean isHot; //是否热门。 true：热门
    private Boolean isWeekStar; //是否上周日榜。 true：上周日榜

    public UserBaseDataBean() {
    }

}
