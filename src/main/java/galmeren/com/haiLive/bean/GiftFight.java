/*
 * Holds one gift-fight entry that links a camgirl, a challenging user and a gift; Lombok generates
 * the accessors, equals, hashCode and toString.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class GiftFight {

    private Integer distance;
    private String camgirlNickName;
    private String camgirlAvatar;
    private String fromUserNickName;
    private String fromUserAvatar;
    private String giftLogo;
    private Boolean isApply;
    private Long id;
    private Integer stage;// 擂台周期
    private Integer ranking;// 名次
    private Integer giftId;// 礼物Id
    private Long giftNumber;// 	礼物数量
    private Long camgirlId;// 	擂主id
    private Long fromUserId;// 	挑战者id
    private Long goldGiftNumber; // 待抢的礼物数量
    /**
     * Day count from 1970-01-01, so 0 is that day and 1 is 1970-01-02.
     */
    private Long epochDay; // 1970.1.1的天数
    private Long createTime;
}
