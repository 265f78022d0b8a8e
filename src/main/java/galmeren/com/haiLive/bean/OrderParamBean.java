package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * 生成订单参数
 */

@Data
public class OrderParamBean {
    // 1:代表微信 2:代表支付宝
    private int rechargeType;
    // 类型  0:普通充值 1:道具礼物
    private int type;

    /**
     * String here, while OrderBean holds outTradeNo as a Long; convert when copying.
     */
    private String outTradeNo;

    // 道具id或者 活跃用户赠送的商品id ，充值没有，为空或者0
    private String propId;
    // 主播id，默认0
    private long camgirlId;

    //活动订单的id,可为空 传空字符串"0"
    private String eventId;

    // 充值专用，没有默认0
    private String payConfigId;

}
