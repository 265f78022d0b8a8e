/*
 * Holds one gift-sending record: sender id, gift id, display strings, stay time and send count. It
 * overrides BaseGiftBean's getThe…/setThe… accessors over the same fields, so giftId, userId,
 * giftSendSize and giftStayTime read the same whichever accessor is used. Two records are equal
 * when their sender and gift ids match.
 */
package galmeren.com.haiLive.bean;

public class SendGiftBean extends BaseGiftBean{
    private long userId;
    private long giftId;
    private String userName;
    private String giftName;
    private String giftImg;
    private long giftStayTime;
    /**
     * Starts at 1, so a bean from the no-arg constructor counts one gift; the full constructor
     * overwrites it with whatever count it is given, zero included.
     */
    private int giftSendSize = 1;
    private String toUser;
    private String userIcon;
    private int upPrizeMultiple;
    /**
     * Boxed, so it stays null until setFuId is called, while the int fields default to 0.
     */
    private Integer fuId;
    private int type;
    private int fragmentId;

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public SendGiftBean() {
    }

    /**
     * Fills every field except fuId, type, fragmentId and lastShowTime, which keep their defaults
     * (null, 0, 0, 0) until their setters run; giftSendSize comes after userIcon here, not in
     * field order.
     */
    public SendGiftBean(long userId, long giftId, String userName, String giftName, String giftImg,
                        long giftStayTime, String toUser, String userIcon, int giftSendSize, int upPrizeMultiple) {
        this.userId = userId;
        this.giftId = giftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.giftStayTime = giftStayTime;
        this.toUser = toUser;
        this.userIcon = userIcon;
        this.giftSendSize = giftSendSize;
        this.upPrizeMultiple = upPrizeMultiple;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpPrizeMultiple() {
        return upPrizeMultiple;
    }

    public void setUpPrizeMultiple(int upPrizeMultiple) {
        this.upPrizeMultiple = upPrizeMultiple;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public Integer getFuId() {
        return fuId;
    }

    public void setFuId(Integer fuId) {
        this.fuId = fuId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    @Override
    public long getTheGiftId() {
        return giftId;
    }

    @Override
    public void setTheGiftId(long giftId) {
        this.giftId = giftId;
    }

    @Override
    public long getTheUserId() {
        return userId;
    }

    @Override
    public void setTheUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;

    }


    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SendGiftBean) {
            SendGiftBean giftBean = (SendGiftBean) obj;
            if (this.userId == giftBean.getTheUserId() && this.giftId == giftBean.getTheGiftId()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        return "SendGiftBean{" +
                "userId=" + userId +
                ", giftId=" + giftId +
                ", userName='" + userName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftImg=" + giftImg +
                ", giftStayTime=" + giftStayTime +
                ", giftSendSize=" + giftSendSize +
                ", toUser='" + toUser + '\'' +
                ", userIcon='" + userIcon + '\'' +
                '}';
    }

    /**
     * Set by neither constructor and not printed, so it is 0 until setLastShowTime runs.
     */
    private  long lastShowTime;

    public  long getLastShowTime() {
        return lastShowTime;
    }

    public  void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
