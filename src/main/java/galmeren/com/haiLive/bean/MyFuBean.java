/*
 * Lombok data holder whose fields are all boxed types, so each may be null.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class MyFuBean {

    private Integer fuId;
    private Long size;
    private String name;
    private String nickName;
    private Long idNumber;
    private Long userId;

}
