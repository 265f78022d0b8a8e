package galmeren.com.haiLive.bean;

import java.util.List;

import lombok.Data;

/**
 * The ranking reply: the envelope with a list of rank rows as data.
 */
@Data
public class RankListBean {

    private String eMsg;
    private boolean success;
    private List<RankBean> data;

    public String geteMsg() {
        return eMsg;
    }

    public void seteMsg(String eMsg) {
        this.eMsg = eMsg;
    }
}
