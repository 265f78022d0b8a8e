/*
 * Gift count with description; Lombok adds accessors and an all-fields constructor.
 */
package galmeren.com.haiLive.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
public class GiftNumBean {
    private String num;
    private String des;

}
