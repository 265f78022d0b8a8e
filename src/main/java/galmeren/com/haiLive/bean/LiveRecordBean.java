/*
 * Lombok data holder for a list of LiveRecord entries, with total time and revenue figures and the
 * owner's avatar, nickname and family details.
 */
package galmeren.com.haiLive.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class LiveRecordBean implements Serializable {

    private String countTimeStr;//总时长
    private int sumTime;//总时长
    private String sumTimeStr;//总时长

    private BigDecimal countRevenue;//总收益
    private BigDecimal sumRevenue;//总收益
    private List<LiveRecord> list;
    /**
     * countTime and sumTime are plain ints, so they default to zero when unset.
     */
    private int countTime;//总时长
    private String avatar;//头像
    private String nickName;//昵称
    private String familyName;//家族名称
    private long familyId;//家族id
}
