/*
 * Pairs a summary info bean with a list of per-user detail beans.
 */
package galmeren.com.haiLive.bean;

import java.util.List;

import lombok.Data;

@Data
public class RedPacketDetailBean {

    private RedPacketTopBean info;
    private List<GiftMoneyDetailBean> users;

}
