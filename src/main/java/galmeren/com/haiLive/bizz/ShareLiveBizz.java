/*
 * Adds a single long playId to what TransferBean carries, with constructors with and without a
 * name.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

public class ShareLiveBizz extends TransferBean {
    long playId;

    @Override
    public String toString() {
        return "ShareLiveBizz{playId=" + playId + "}";
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    /**
     * The int argument widens to the long field, so ids above Integer.MAX_VALUE can only be set
     * through setPlayId.
     */
    public ShareLiveBizz(String name, int playId) {
        super(name);
        this.playId = playId;
    }

    public ShareLiveBizz(int playId) {
        this.playId = playId;
    }

    public ShareLiveBizz() {
    }
}
