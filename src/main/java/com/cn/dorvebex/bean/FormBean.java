/*
 * Holds one form item as String attributes: type, label, value, unit, format, hint, extra and
 * note. The constructor starts each of them as an empty string.
 */
package com.cn.dorvebex.bean;

/**
 * 表单项数据
 */

public final class FormBean {
	
	/** 表单类型 */
	private String type;
	/** 存放Label */
	private String label;
	/** 存放Value */
	private String value;
	/** 其他属性和备注 */
	private String unit;
	private String format;
	private String hint;
	private String extra;
	private String note;
	
	/**
	 * Fields start as "" rather than null, so the getters return null only if a caller passes null
	 * to a setter.
	 */
	public FormBean(){
		this.type = "";
		this.label = "";
		this.value = "";
		this.unit = "";
		this.format = "";
		this.hint = "";
		this.extra = "";
		this.note = "";
	}
	
	public final void setType(String type) { this.type = type; }
	public final void setLabel(String label) { this.label = label; }
	public final void setValue(String value) { this.value = value; }
	public final void setUnit(String unit) { this.unit = unit; }
	public final void setFormat(String format) { this.format = format; }
	public final void setHint(String hint) { this.hint = hint; }
	public final void setExtra(String extra) { this.extra = extra; }
	
	/**
	 * Only the value, the unit and the hint can be read back. The other fields are write-only from
	 * outside.
	 */
	public final String getValue() { return value; }
	public final String getUnit() { return unit; }
	public final String getHint() { return hint; }
	
	
}
