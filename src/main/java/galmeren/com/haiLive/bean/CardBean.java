package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * A video-effect card the user owns; type tells which effect.
 */
@Data
public class CardBean {

    private int type;
}
