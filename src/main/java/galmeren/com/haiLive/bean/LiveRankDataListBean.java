/*
 * Pairs a rank list with the current user's rank; Lombok generates what is not hand-written.
 */
package galmeren.com.haiLive.bean;

import java.util.List;

import lombok.Data;

@Data
public class LiveRankDataListBean {
    List<RankBean> ranking;
    UserRankBean user;

    public void setRanking(List<RankBean> ranking) {
        this.ranking = ranking;
    }

    public LiveRankDataListBean(List<RankBean> ranking) {
        this.ranking = ranking;
    }

    /**
     * Shows only ranking; user is omitted.
     */
    @Override
    public String toString() {
        return "LiveRankDataListBean{" +
                "ranking=" + ranking +
                '}';
    }

    /**
     * Needed since the one-argument constructor removes the implicit default.
     */
    public LiveRankDataListBean() {
    }
}
