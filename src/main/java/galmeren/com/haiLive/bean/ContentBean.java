package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * The server's reply envelope {eCode, eMsg, success, data}, read with fastjson.
 */
@Data
public class ContentBean<T> {

    private int eCode;
    private String eMsg;
    private boolean success;
    private T data;

    public int geteCode() {
        return eCode;
    }

    public void seteCode(int eCode) {
        this.eCode = eCode;
    }

    public String geteMsg() {
        return eMsg;
    }

    public void seteMsg(String eMsg) {
        this.eMsg = eMsg;
    }
}
