package galmeren.com.haiLive.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class EnergyBall {
      private Long id;//数据id
      private Long camgirlId;//主播编号
      private Long serialNumber;//球号
      private Integer progress;//进度
      private Integer status;//状态
      private BigDecimal amount;//金额
      private Integer people;//投注人数
      private Long epochDay;//天
      private Long createTime;//创建时间
}
