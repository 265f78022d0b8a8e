/*
 * Holds an id, appId, mchId, key and name for WeChat settings, with accessors generated by Lombok.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class WechatConfig {
	
	private Integer id;
	private String appId;
	private String mchId;
	private String key;
	private String name;
}
