package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class FamilyBean {
    /**
     * Primitive fields default to zero, so an unset value reads as zero.
     */
    private long id;
    private String name;            //家族名称
    private String phone;           //管理员手机号
    private String wechat;          //管理员微信
    private String platform;        //归属平台
    private String cleaderId;
    private String founderId;       //家族创始人
    private int status;
    private int currentNumber;      //当前人数
    private int maxNumber;          //最大人数
    private double countProfit;     //总计利润
    private int countTime;          //总计时长
    private double profit;          //利润
    /**
     * For this primitive boolean, Lombok drops the is prefix: accessors are isDel() and setDel().
     */
    private boolean isDel;          //是否删除
    private int version;            //版本号
    private long createTime;        //创建时间
    private long updateTime;        //更新时间

}
