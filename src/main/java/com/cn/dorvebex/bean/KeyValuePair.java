/*
 * Pairs a key with a value, both fixed at construction, plus an optional label that is set
 * afterwards.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 键值对记录
 */

public final class KeyValuePair implements Serializable {

	/**
	 * The label stays null until setLabel is called.
	 */
	String label;
	String key;
	String value;
	
	public KeyValuePair(String key,String value){
		this.key = key;
		this.value = value;
	}
	
	
	public final String getKey() {
		return key;
	}
	
	
	public final void setLabel(String label) {
		this.label = label;
	}
	
	
	public final String getValue() {
		return value;
	}
	
	
}
