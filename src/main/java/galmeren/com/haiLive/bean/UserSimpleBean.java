/*
 * Lombok data holder for a user's id, nickname and avatar; @Data also covers the package-private
 * avatar.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;
import lombok.ToString;

/**
 *
 * @Description 用户信息
 */
@Data
@ToString
public class UserSimpleBean {
    private Long id;
    private String nickName;

    String avatar;
}
