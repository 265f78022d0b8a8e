package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * Login result; the app stores token_type + access_token as its Authorization value.
 */
@Data
public class LoginBean {

    private String access_token;
    private String token_type;
}
