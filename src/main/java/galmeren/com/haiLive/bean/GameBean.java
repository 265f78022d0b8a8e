/*
 * Describes one game entry: name, remarks, image, jump link, status and type, three stake tiers
 * and a stake pool, plus creation and update times; Lombok @Data supplies accessors.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class GameBean {

    /**
     * Wrapper Long, so it stays null until assigned.
     */
    private Long id;
    /**
     * 名称
     */
    private String name;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 图片地址
     */
    private String imgUrlFmt;
    /**
     * 状态
     */
    private Integer status;

    /**
     * 类型
     */
    private Integer type;

    /**
     * 押注档位1
     */
    private Integer stakeOne;
    /**
     * 押注档位2
     */
    private Integer stakeTwo;
    /**
     * 押注档位3
     */
    private Integer stakeThere;
    /**
     * 押注池
     */
    private Long stakePool;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 更新时间
     */
    private Long updateTime;

    /**
     * 跳转链接
     */
    private String url;
}
