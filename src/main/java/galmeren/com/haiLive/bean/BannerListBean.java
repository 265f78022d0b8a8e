package galmeren.com.haiLive.bean;

import java.util.List;

import lombok.Data;

/**
 * The banner reply: the envelope with a list of banners as data.
 */
@Data
public class BannerListBean {

    private int eCode;
    private String eMsg;
    private boolean success;
    private List<BannerBean> data;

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
