/*
 * Pairs a user's password and its on flag with a status, an admin id, and create and update times.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class PassAndStatus {
    private Long id;

    private Long userId;

    private String adminId;

    private Integer status;

    private String password;

    private Boolean passwordOn;

    private Long createTime;

    private Long updateTime;
}
