/*
 * Counts of friends, follows, fans and blacklisted users, held as plain ints.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class CountSumBean {
    //好友总量
    private int friends;
    //关注总量
    private int follows;
    //粉丝总量
    private int fens;
    //拉黑总量
    private int blackLists;

}
