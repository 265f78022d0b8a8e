/*
 * Payload that selects a home-page ranking list by rankingType and dateType, with hand-written
 * accessors and an optional TransferBean name.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

public class HomeRankListBizz  extends TransferBean {

    int rankingType;
    int dateType;

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    /**
     * The name goes to TransferBean; the two-argument constructor below relies on TransferBean's
     * implicit no-argument super call instead.
     */
    public HomeRankListBizz(String name, int rankingType, int dateType) {
        super(name);
        this.rankingType = rankingType;
        this.dateType = dateType;
    }

    public HomeRankListBizz(int rankingType, int dateType) {
        this.rankingType = rankingType;
        this.dateType = dateType;
    }

    /**
     * Reports only rankingType and dateType, leaving out any inherited state.
     */
    @Override
    public String toString() {
        return "HomeRankListBizz{" +
                "rankingType=" + rankingType +
                ", dateType=" + dateType +
                '}';
    }

    public HomeRankListBizz() {
    }
}
