/*
 * Payload for lighting a heart in a live room, carrying playId and nickName with hand-written
 * accessors.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

/**
 * @Description: 点亮到爱心
 */
public class ClickLoveBizz extends TransferBean{
    long playId;
    String nickName;

    /**
     * Lists only playId and nickName; any TransferBean state is left out.
     */
    @Override
    public String toString() {
        return "ClickLoveBizz{" +
                "playId=" + playId +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Like the constructor below, this takes playId as an int and widens it into the long field,
     * so larger ids need setPlayId.
     */
    public ClickLoveBizz(String name, int playId, String nickName) {
        super(name);
        this.playId = playId;
        this.nickName = nickName;
    }

    public ClickLoveBizz(int playId, String nickName) {
        this.playId = playId;
        this.nickName = nickName;
    }

    public ClickLoveBizz() {
    }
}
