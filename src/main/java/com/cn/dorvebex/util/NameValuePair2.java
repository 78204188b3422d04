/*
 * Serializable pair of a key string and a value string with plain accessors; both start null and
 * no validation is applied.
 */
package com.cn.dorvebex.util;

import java.io.Serializable;

public final class NameValuePair2 implements Serializable{
	private String key;
	private String value;
	public final String getKey() {
		return key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	
}
