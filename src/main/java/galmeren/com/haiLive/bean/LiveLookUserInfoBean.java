/*
 * Viewer profile record; Lombok @Data generates accessors, equals, hashCode and toString for every
 * field below.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class LiveLookUserInfoBean {
    private String address;
    private int gender;
    private String nickName;
    private long updateTime;
    private String avatar;
    private int type;
    private long userId;
    private String playId;
    private int vipLevel;
    private int userLevel;
    private long createTime;
    private String camgirlId;
    private long id;
    private int status;
    String personality;
}
