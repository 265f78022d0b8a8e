/*
 * Charm level id and minimum experience, both held as strings.
 */
package galmeren.com.haiLive.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CharmLevel {
    private String id;//魅力等级编号
    private String minExp;//最小经验值
}
