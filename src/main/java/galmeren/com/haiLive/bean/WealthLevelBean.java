/*
 * Holds the same id and minExp pair as WealthLevel, but as ints that default to zero.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

/**
 * 用户等级
 */
@Data
public class WealthLevelBean {

	private int id;
	
	private int minExp;
	
}
