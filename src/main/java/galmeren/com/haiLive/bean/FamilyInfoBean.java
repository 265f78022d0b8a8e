package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

//家族信息
@Data
public class FamilyInfoBean {
    private String name;            //家族名称
    private int currentNumber;      //当前人数
    private int maxNumber;          //最大人数
    private int todayNumber;        //当日人数
    /**
     * Unlike the int counts, these BigDecimal fields stay null until set.
     */
    private BigDecimal todayProfit; //当日利润
    private BigDecimal profit;      //利润
}
