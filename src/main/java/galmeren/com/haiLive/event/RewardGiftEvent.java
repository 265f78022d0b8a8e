/*
 * Holds a starting X and Y position, a user id and a multiplier, all set by the constructor and
 * changed through setters.
 */
package galmeren.com.haiLive.event;

public class RewardGiftEvent {
    private float initX;
    private float initY;
    private long userid;
    private int upPrizeMultiple;

    /**
     * The parameter order is x, y, multiple, userid, which differs from the field order, so
     * callers must pass the user id last.
     */
    public RewardGiftEvent(float initX, float initY, int upPrizeMultiple, long userid) {
        this.initX = initX;
        this.initY = initY;
        this.userid = userid;
        this.upPrizeMultiple = upPrizeMultiple;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public float getInitX() {
        return initX;
    }

    public void setInitX(float initX) {
        this.initX = initX;
    }

    public float getInitY() {
        return initY;
    }

    public void setInitY(float initY) {
        this.initY = initY;
    }

    public int getUpPrizeMultiple() {
        return upPrizeMultiple;
    }

    public void setUpPrizeMultiple(int upPrizeMultiple) {
        this.upPrizeMultiple = upPrizeMultiple;
    }
}
