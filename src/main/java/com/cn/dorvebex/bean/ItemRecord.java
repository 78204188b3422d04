/*
 * Holds one data item: a key, a value, a label, extra text and a source, all set once in the
 * constructor.
 */
package com.cn.dorvebex.bean;

import java.util.Date;

/**
 * 数据项记录
 * 采用构造函数进行数据录入
 */

public final class ItemRecord {

	String key;
	Date date;
	String label;
	String extra;
	String source;
	String value;
	
	
	/**
	 * 初始化本类, 日期置空
	 */
	public ItemRecord(String key,String value,String label,String extra,String source){
		this.key = key;
		// The date is always null after construction, and nothing in this class assigns it later.
		this.date = null;
		this.value = value;
		this.label = label;
		this.extra = extra;
		this.source = source;
	}
	
	public final String getValue() {
		return value;
	}
	public final String getLabel() {
		return label;
	}
	public final String getExtra() {
		return extra;
	}
	
}
