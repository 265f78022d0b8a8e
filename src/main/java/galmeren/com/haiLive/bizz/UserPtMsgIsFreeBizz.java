/*
 * Lombok @Data wrapper around one long user id field.
 */
package galmeren.com.haiLive.bizz;

import lombok.Data;

@Data
public class UserPtMsgIsFreeBizz {
    long userId;//判断是否免费,用户id
}
