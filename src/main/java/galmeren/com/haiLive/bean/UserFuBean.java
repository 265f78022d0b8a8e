/*
 * Lombok data holder for one lucky bag entry; @Data generates accessors, equals and hashCode, and
 * @ToString prints every field.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;
import lombok.ToString;

/**
 *
 * @Description 福袋信息
 */
@Data
@ToString
public class UserFuBean {

    /**
     * 福袋id
     */
    private Integer fuId;

    /**
     * 每个福袋金额
     */
    private Long size;

    /**
     * 红包名字
     */
    private String name;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 用户ID
     */
    private Long idNumber;

    private Long userId;
}
