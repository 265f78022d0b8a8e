/*
 * Lombok data holder for a message record: sender and target ids, content, contact details, push
 * scheduling times and create and update timestamps. It does not implement Serializable.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class MessageDetailBean {

    /**
     * status:状态,
     * title:标题,
     * msg:內容,
     * email:邮件,
     * phone:电话,
     * sendType:推送类型,
     * sendTime:推送时间,
     * stopSendTime:停止推送,
     * type:类型,
     * mark:标记
     */
    private long id;
    private long fromId;
    private long targetId;
    private int status;
    private String title;
    private String msg;
    private String email;
    private String phone;
    private int sendType;
    private long sendTime;
    private long stopSendTime;
    private int type;
    private String mark;
    private long updateTime;
    private long createTime;
    /**
     * The unread count is held as a String, not a number.
     */
    private String unreadNumber;
    private String codeDesc;
    private String dataTimeFmt;
}
