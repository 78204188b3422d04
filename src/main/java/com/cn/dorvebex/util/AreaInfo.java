/*
 * Serializable pair of area name and code, filled by BillParser.parseAreas; the fields are public,
 * so the accessors are optional.
 */
package com.cn.dorvebex.util;

import java.io.Serializable;

public final class AreaInfo implements Serializable{
	public String areaName;
	public String areaCode;
	public final String getAreaName() {
		return areaName;
	}
	public final void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public final String getAreaCode() {
		return areaCode;
	}
	public final void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	
}
