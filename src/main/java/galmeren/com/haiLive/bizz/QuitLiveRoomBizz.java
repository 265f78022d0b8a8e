/*
 * Payload for leaving a live room, carrying only playId.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

/**
 * @Description: 退出直播间
 */
public class QuitLiveRoomBizz extends TransferBean {

   long playId;

    @Override
    public String toString() {
        return "QuitLiveRoomBizz{" +
                "playId=" + playId +
                '}';
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    /**
     * Both constructors take playId as an int and widen it into the long field, so ids beyond the
     * int range need setPlayId.
     */
    public QuitLiveRoomBizz(String name, int playId) {
        super(name);
        this.playId = playId;
    }

    public QuitLiveRoomBizz(int playId) {
        this.playId = playId;
    }

    public QuitLiveRoomBizz() {
    }
}
