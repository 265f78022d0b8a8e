/*
 * Holds one family member's profile (phone, nickname, avatar, gender, levels, state) together with
 * that member's figures for a single day, such as bean flow, family bean flow, currency and
 * whether they went live; it is plain data with no logic of its own.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; all fields
 * are wrapper or reference types, so any of them may be null until set.
 */
@Data
public class FamilyMember {

    /**
     * 手机号
     */
    private String phone;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 用户头像
     */
    private String avatar;

    /**
     * 性别
     */
    private Byte gender;

    /**
     * ID号
     */
    private Long idNumber;

    /**
     * camgirl类型
     */
    private Integer camgirlType;

    /**
     * 总金币
     **/
    private BigDecimal beanTotal;

    /**
     * user等级（普通用户的）
     */
    private Integer userLevel;

    /**
     * vip等级
     */
    private Integer vipLevel;
    /**
     * 用户状态
     */
    private Integer userState;

    /**
     * 格式化的当天时间 展示使用
     */
    private String toDayTimeFmt;
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 加入的家族
     */
    private Long familyId;
    /**
     * 当天的流水
     */
    private BigDecimal toDayBean;
    /**
     * 当天是否开播
     */
    private Boolean toDayIsPlay;
    /**
     * 当天时间
     */
    private Long toDayTime;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 更新时间
     */
    private Long updateTime;
    /**
     * 当日货币
     */
    private BigDecimal toDayCurrency;
    /**
     * 当天的家族流水
     */
    private BigDecimal toDayFamilyBean;


}
