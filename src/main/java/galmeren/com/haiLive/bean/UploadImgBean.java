package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * Upload result: the code to send back when setting the avatar, and the url to show.
 */
@Data
public class UploadImgBean {

    private String code;
    private String url;
}
