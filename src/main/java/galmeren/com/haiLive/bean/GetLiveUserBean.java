/*
 * Holds a live user's profile, room flags and totals for Jackson to fill from JSON, with Lombok
 * @Data generating the accessors, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import com.fasterxml.jackson.annotation.JsonSetter;

import lombok.Data;

@Data
public class GetLiveUserBean {

    private String personality;
    private String familyName;
    /**
     * Primitive fields fall back to false or zero when the JSON omits a key, so a missing key
     * looks the same as a real zero.
     */
    private boolean   isRoomNoSpeak;
    private int  vipLevel;
    private String phone;
    private int followNumber;
    private int gender;
    private int roomId;
    private String addressIds;
    private long birthday;
    private int roleId;
    private int idVerifled;
    private int followState;
    private long id;

    private String idCard;
    private String nickName;
    private String userName;
    private int camgirlType;
    private int familyId;
    private String idPhone;

    private int fansNumber;
    private int userLevel;
    private int camgirlLevel;
    private boolean isFree;
    private String address;
    private boolean isBlacklist;
    private double currencyOutTotal;
    private boolean isRoomAdmin;
    private String avatar;
    private String idName;
    private long updateTime;
    private long createTime;
    private double beanInTotal;
    private long idNumber;

    // Bind the JSON keys that keep the "is" prefix
    @JsonSetter("isRoomAdmin")
    public void isRoomAdmin(boolean isRoomAdmin) {
        // Lombok names this field's setter setRoomAdmin, which Jackson maps to the key roomAdmin,
        // so this method binds the isRoomAdmin key instead.
        this.isRoomAdmin = isRoomAdmin;
    }

    @JsonSetter("isRoomNoSpeak")
    public void isRoomNoSpeak(boolean isRoomNoSpeak) {
        this.isRoomNoSpeak = isRoomNoSpeak;
    }

    @JsonSetter("isBlacklist")
    public void isBlacklist(boolean isBlacklist) {
        this.isBlacklist = isBlacklist;
    }
}
