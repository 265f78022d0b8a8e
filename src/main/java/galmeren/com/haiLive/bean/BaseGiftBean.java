package galmeren.com.haiLive.bean;

/**
 * A gift in the room's animation queue. The combo count is kept here; the rest is read from the
 * subclass's own fields.
 */
public abstract class BaseGiftBean {

    private int theGiftCount;

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public abstract long getTheGiftId();

    public abstract void setTheGiftId(long giftId);

    public abstract long getTheUserId();

    public abstract void setTheUserId(long userId);

    public abstract int getTheSendGiftSize();

    public abstract void setTheSendGiftSize(int giftSendSize);

    public abstract long getTheGiftStay();

    public abstract void setTheGiftStay(long giftStayTime);
}
