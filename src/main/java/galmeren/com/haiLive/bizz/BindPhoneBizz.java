/*
 * Payload for binding a phone, carrying sCode, an account id and the phone number, with
 * hand-written accessors and an optional TransferBean name.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

/**
 * @Description: 绑定电话
 */
public class BindPhoneBizz extends TransferBean {

    String sCode;
    long id;
    String phone;

    /**
     * Prints sCode and phone in full; inherited TransferBean fields are not included.
     */
    @Override
    public String toString() {
        return "BindPhoneBizz{" +
                "sCode='" + sCode + '\'' +
                ", id=" + id +
                ", phone='" + phone + '\'' +
                '}';
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Like the constructor below, this takes id as an int and widens it into the long field, so
     * any value above Integer.MAX_VALUE can only arrive through setId.
     */
    public BindPhoneBizz(String name, String sCode, int id, String phone) {
        super(name);
        this.sCode = sCode;
        this.id = id;
        this.phone = phone;
    }

    public BindPhoneBizz(String sCode, int id, String phone) {
        this.sCode = sCode;
        this.id = id;
        this.phone = phone;
    }

    public BindPhoneBizz() {
    }
}
