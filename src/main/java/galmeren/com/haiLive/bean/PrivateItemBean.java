/*
 * Plain mutable value for one row of a private message list, holding the peer's icon, name and
 * user ids, the last message text and time, and the unread count. It has hand-written accessors, a
 * constructor taking every field and an empty constructor.
 */
package galmeren.com.haiLive.bean;

public class PrivateItemBean {
   /**
    * The fields have package access, so code in the same package can read and write them directly
    * without going through the accessors.
    */
   String icon;
   String msg;
   String name;
   int unReadCount;
   long msgTime;
   String ptUserName;
   String userId;

    @Override
    public String toString() {
        // Builds the text by string concatenation, so any null field appears as the word null.
        return "PrivateItemBean{" +
                "icon='" + icon + '\'' +
                ", msg='" + msg + '\'' +
                ", name='" + name + '\'' +
                ", unReadCount=" + unReadCount +
                ", msgTime=" + msgTime +
                ", ptUserName='" + ptUserName + '\'' +
                ", userId=" + userId +
                '}';
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getPtUserName() {
        return ptUserName;
    }

    public void setPtUserName(String ptUserName) {
        this.ptUserName = ptUserName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Assigns all seven fields in declaration order and stores each argument as given, without
     * checks.
     */
    public PrivateItemBean(String icon, String msg, String name, int unReadCount, long msgTime, String ptUserName, String userId) {
        this.icon = icon;
        this.msg = msg;
        this.name = name;
        this.unReadCount = unReadCount;
        this.msgTime = msgTime;
        this.ptUserName = ptUserName;
        this.userId = userId;
    }
    /**
     * Leaves the strings null, and unReadCount and msgTime at zero, until the setters run.
     */
    public PrivateItemBean(){

    }
}
