/*
 * Room flags plus a message, with accessors generated by Lombok @Data.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class RoomStatus {
    private boolean isPlay;
    private boolean isPlayDark;
    private boolean isNeedsPass;
    private String eMsg;

}
