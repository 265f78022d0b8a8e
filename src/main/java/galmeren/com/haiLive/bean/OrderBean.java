/*
 * Holds an order's body text and trade number with a nested WeChat payment parameter set; Lombok
 * @Data generates getters, setters, equals and toString.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class OrderBean {
    private String body;
    private Long outTradeNo;
    private WxOrder wxMap;

    /**
     * A non-static inner class, so creating a WxOrder needs an enclosing OrderBean instance.
     */
    @Data
    public class WxOrder {
        //APPID
        private String appid;
        //商家号码
        private String partnerid;
        //微信生成的预支付会话标识 支付凭证
        private String prepayid;
        // 随机字符串
        private String noncestr;
        //时间戳
        private String timestamp;
        // 签名
        private String sign;
        //商家订单号
        private String orderId;
    }

}
