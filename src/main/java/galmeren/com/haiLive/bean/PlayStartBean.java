/*
 * Holds the live room state returned when playback starts. This includes the play and publish
 * stream URLs, the room, user and record ids with their times, the viewer and currency counters,
 * and the viewer's flags in the room. Lombok generates the accessors, and Jackson fills the fields
 * from JSON.
 */
package galmeren.com.haiLive.bean;

import com.fasterxml.jackson.annotation.JsonSetter;

import lombok.Data;

@Data
public class PlayStartBean {
    private String m3u8PlayUrl;
    private int idNumber;
    private int type;
    private String familyName;
    private long startTime;
    private long id;
    private String rtmpPlayUrl;
    private long updateTime;
    private String avatar;
    private String avatarFmt;
    private long userId;
    private String rtmpPublishUrl;
    private long createTime;
    private String name;
    private int status;
    private double beanTotal;
    private int followNumber;
    private double singleCurrency;
    private double singleBean;
    private boolean isBlackRoom;
    private boolean isRoomNoSpeak; //房间禁言
    private int watchNumber;   //观看人数
    private int followState;
    private long roomId;
    private boolean isRoomAdmin;//是否是房管
    private int vipLevel;   //会员等级
    private int camgirlLevel;
    private boolean isFu;  //是否是福粉

    // JSON keys "isFu" / "isRoomAdmin" do not match the Lombok setter names
    @JsonSetter("isFu")
    public void isFu(boolean fu) {
        // This takes an argument, so it is an overload of Lombok's no-arg getter isFu() rather
        // than a clash with it. Jackson uses it as the setter for that key.
        isFu = fu;
    }

    /**
     * This binds the room admin flag the same way. Lombok's own setter is setRoomAdmin, which
     * Jackson would map to the key roomAdmin instead.
     */
    @JsonSetter("isRoomAdmin")
    public void isRoomAdmin(boolean f) {
        isRoomAdmin = f;
    }
}
