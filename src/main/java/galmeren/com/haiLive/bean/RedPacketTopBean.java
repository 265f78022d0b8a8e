/*
 * Holds one voice red packet's state together with its host's nickname and avatar for display.
 * Lombok @Data generates getters, setters, equals, hashCode and toString from every field.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RedPacketTopBean {
    private Long idNumber; // - 语音红包数字id
    private int nowSize; // - 当前所剩份数
    private String nickName; // - 昵称
    private String avatar; // - 头像
    private boolean punish; // - 是否是惩罚红包
    private Long id; // - 语音红包id
    private Long userId; // - 主播
    private Long epochDay;
    private BigDecimal amount;
    private BigDecimal amountLast;
    private Long version;
    /**
     * Unlike the primitive nowSize, which defaults to 0, this is boxed and stays null until set.
     */
    private Integer size;
    private Integer punishNumber; // - 惩罚红包的抽中序号
    private BigDecimal odds;
    private Long createTime;
}
