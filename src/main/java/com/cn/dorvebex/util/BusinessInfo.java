/*
 * Serializable pair of business id and name, filled by BillParser.parseBusinesses from the
 * bueinessinfoId and name keys.
 */
package com.cn.dorvebex.util;

import java.io.Serializable;

/**
 * 各行各业
 *
 */
public final class BusinessInfo implements Serializable {
	private String businessId;
	private String name;
	public final String getBusinessId() {
		return businessId;
	}
	public final void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	
}
