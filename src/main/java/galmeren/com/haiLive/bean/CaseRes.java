package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * The reply envelope as OkHttpUtil reads it; data is reshaped by the caller.
 */
@Data
public class CaseRes {

    private boolean success;
    private String eMsg;
    private Object data;
}
