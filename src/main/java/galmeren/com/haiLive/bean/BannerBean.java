/*
 * Holds one banner's image url and click url; @Data supplies the accessors.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class BannerBean {

    private String imgUrl;
    private String clickUrl;
}
