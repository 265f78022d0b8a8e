/*
 * Models one dress-up item with its price, images, validity and flags; Lombok @Data supplies the
 * accessors.
 */
package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MyPropBean {
    /**
     * id
     */
    private Long id;

    /**
     * These wrapper fields stay null when a key is absent, while the primitive selection flag
     * defaults to false.
     */
    private Boolean buy;

    private Boolean def;

    /**
     * 装扮标题
     */
    private String name;

    /**
     * 装扮类型
     */
    private Integer type;

    /**
     * 价格
     */
    private BigDecimal amount;

    /**
     * 图片地址
     */
    private String img;

    /**
     * 缩略图
     */
    private String imgFmt;

    /**
     * 0:永久,其他数字,天数
     */
    private Integer dayAfter;

    /**
     * 是否选中
     */
    private boolean isSelect;

}
