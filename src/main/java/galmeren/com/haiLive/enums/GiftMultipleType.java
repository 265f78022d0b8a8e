/*
 * Lists the gift multipliers, each with an index id, a count and a display string, and builds a
 * lookup from id to constant. toString returns the id, not the count: x520 gives "5", while getFmt
 * gives "520".
 */
package galmeren.com.haiLive.enums;

import java.util.HashMap;
import java.util.Map;

public enum GiftMultipleType {
	x1(0, 1, "1"),x9(1, 9, "9"),x19(2, 19, "19"),
	x99(3, 99, "99"),x199(4, 199, "199"), x520(5, 520, "520"),
	x1314(6, 1314, "1314"),x3344(7, 3344, "3344"),x9999(8, 9999, "9999");

	public String getFmt() {
		return fmt;
	}

	public void setFmt(String fmt) {
		this.fmt = fmt;
	}

	private int id;
	private int number;
	private String fmt;


	GiftMultipleType(int id, int number,String fmt) {
		this.id = id;
		this.number = number;
		this.fmt = fmt;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNumber() {
		return number;
	}

	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		return "" + getId();
	}

	/**
	 * Builds a new map on each call. Ids 0 to 8 are distinct, so it holds nine entries. The
	 * setters change the shared constants, so a changed id changes the keys, and a duplicate id
	 * overwrites an entry.
	 */
	public static Map<Integer, GiftMultipleType> toMap() {
		Map<Integer, GiftMultipleType> map = new HashMap<>();
		for (GiftMultipleType item : GiftMultipleType.values()) {
			map.put(item.getId(), item);
		}
		return map;

	}

}
