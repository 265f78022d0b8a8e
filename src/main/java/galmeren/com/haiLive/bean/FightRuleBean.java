/*
 * Holds one image string with its width and height.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class FightRuleBean {

    private String dwtzsgzxzImg;

    /**
     * Primitive int fields read 0 when never set.
     */
    private int dwtzsgzxzImgWidth;

    private int dwtzsgzxzImgHeight;

}
