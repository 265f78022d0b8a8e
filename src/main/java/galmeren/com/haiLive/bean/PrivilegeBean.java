/*
 * A privilege entry: two ids, a name and des, with Lombok accessors.
 */
package galmeren.com.haiLive.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class PrivilegeBean {
    private int id1;
    private int id2;
    private String name;
    private String des;

}
