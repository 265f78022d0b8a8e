/*
 * One contact entry: a link between a user and a target user, plus profile and status details for
 * display; Lombok generates the accessors.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class ContactsBean {
    //联系人id
    private Long id;
    private Long userId;
    private Long targetId;
    private Long createTime;
    //ID
    private Long idNumber;
    //用户昵称
    private String nickName;
    //用户头像
    private String avatar;
    //用户等级
    private int userLevel;
    //个性签名
    private String personality;
    //当前直播状态
    private int currentState;
    //实名认证
    private int idVerifled;
    //VIP等级
    private int vipLevel;
    /**
     * Lombok names this boolean's accessors isBlackRoom() and setBlackRoom().
     */
    private boolean isBlackRoom;
    //用户性别
    private int gender;

}
