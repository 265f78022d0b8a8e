/*
 * Data holder for figures of an ended live session, with accessors generated by Lombok @Data.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class AnchorLiveEndBean {
    private int todayTime;
    /**
     * For a primitive boolean named isX, Lombok generates isBlackRoom() and setBlackRoom().
     */
    private boolean isBlackRoom;
    private long startTime;
    private long id;
    private int followState;
    private int singleCurrency;
    private String todayTimeFmt;
    private boolean isRoomNoSpeak;
    private int followNumber;
    private int singleBean;
    private long endTime;
    private int status;
}
