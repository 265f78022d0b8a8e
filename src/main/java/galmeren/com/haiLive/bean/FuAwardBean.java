/*
 * Carries a lucky-bag result: two flags and a BigDecimal coin amount.
 */
package galmeren.com.haiLive.bean;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class FuAwardBean {
    /**
     * 是否有福袋
     */
    private boolean isOpen;

    /**
     * 是否融合
     */
    private boolean isFusion;

    /**
     * 福袋获取的金币
     */
    private BigDecimal amount;

    /**
     * Binds JSON key isOpen here; Lombok's setter name setOpen alone would pair with key open
     * instead.
     */
    @JsonSetter("isOpen")
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Same mapping for the isFusion key.
     */
    @JsonSetter("isFusion")
    public void setFusion(boolean isFusion) {
        this.isFusion = isFusion;
    }
}
