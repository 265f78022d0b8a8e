/*
 * Manager profile and stream data; Lombok generates accessors, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class LiveManagerDataBean {
    private Long id;
    private Long userId;
    private String nickName;
    private String type;
    private String avatar;
    private Long idNumber;
    private Byte gender;
    private String personality;
    private Integer userLevel;
    /**
     * Primitive boolean: Lombok's getter is isState.
     */
    private boolean state;
    private Integer vipLevel;
    private String m3u8PlayUrl;
    private int playStatus;
    private String adminId;
    private Integer status;
    /**
     * Boxed Boolean: getter is getIsDel, value may be null.
     */
    private Boolean isDel;
    private Long createTime;
    private Long updateTime;
}
