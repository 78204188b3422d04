/*
 * Immutable city record of name, area code and city code; only code in the same package can
 * construct it, and the area code has no getter.
 */
package com.cn.dorvebex.util;

import java.io.Serializable;

public final class CityCode implements Serializable {
	private String name;
	private String areaCode;
	private String cityCode;
	CityCode (String name,String areaCode,String cityCode) {
		this.name = name;
		this.areaCode = areaCode;
		this.cityCode = cityCode;
	}
	public final String getName() {
		return name;
	}
	public final String getCityCode(){
		return cityCode;
	}
}
