/*
 * Login payload holding phone, sCode, from and deviceNo, with constructors for different subsets
 * of these fields and an optional TransferBean name.
 */
package galmeren.com.haiLive.bizz;

import galmeren.com.haiLive.bean.TransferBean;

/**
 * @Description: 登录数据
 */
public class LoginBizz extends TransferBean {
    String phone;
    String sCode;
    int from;
    String deviceNo;

    public String getDeviceNo() {
        return deviceNo;
    }

    /**
     * No constructor takes deviceNo, so this setter is its only entry point.
     */
    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public LoginBizz() {
    }

    /**
     * This constructor leaves from at 0 and deviceNo null.
     */
    public LoginBizz(String phone, String sCode) {
        this.phone = phone;
        this.sCode = sCode;
    }

    @Override
    public String toString() {
        return "LoginBizz{" +
                "phone='" + phone + '\'' +
                ", sCode='" + sCode + '\'' +
                ", from=" + from +
                '}';
    }

    /**
     * The name goes to TransferBean; the other constructors rely on TransferBean's implicit
     * no-argument super call.
     */
    public LoginBizz(String name, String phone, String sCode, int from) {
        super(name);
        this.phone = phone;
        this.sCode = sCode;
        this.from = from;
    }

    public LoginBizz( String phone, String sCode, int from) {
        this.phone = phone;
        this.sCode = sCode;
        this.from = from;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
