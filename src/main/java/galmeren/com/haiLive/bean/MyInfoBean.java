/*
 * Holds one user's profile, level and relationship flags as read from JSON. Lombok's @Data
 * supplies accessors, equals, hashCode and toString, and Jackson fills the fields through the
 * setters.
 */
package galmeren.com.haiLive.bean;

import com.fasterxml.jackson.annotation.JsonSetter;

import lombok.Data;

@Data
public class MyInfoBean {
    private int followState;
    private int blacklistState;
    private String familyName;
    boolean isLeader;
    private long id;
    private String userName;
    private String nickName;
    private String avatar;
    private String avatarFmt;
    private String avatarSmall;
    private String address;
    private String addressIds;
    private String familyId;
    private String birthday;
    private String roleId;
    private String eMail;
    private int gender;
    private String phone;
    private long idNumber;
    private String personality;
    private boolean isDel;
    private int userLevel;
    private int camgirlLevel;
    private int followNumber;
    private int fansNumber;
    private int idVerifled;
    private String idName;
    private String idCard;
    private long roomId;
    private int currentState;
    private int vipLevel;
    private int camgirlType;
    private boolean isFree;
    private boolean isBlackRoom;

    // Bound to the JSON keys with the "is" prefix kept
    @JsonSetter("isBlackRoom")
    public void setBlackRoom(boolean isBlackRoom) {
        // Declaring this setter stops @Data from generating one Jackson would bind to "blackRoom".
        this.isBlackRoom = isBlackRoom;
    }

    @JsonSetter("isFree")
    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }
}
