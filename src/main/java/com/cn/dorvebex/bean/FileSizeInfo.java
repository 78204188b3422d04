/*
 * Holds the size figures for one entry as display strings. The constructor takes the unit. When
 * the unit is "k", each size setter divides its input by 1024, formats it to two decimals and
 * reports the unit as "M". Any other unit keeps the values as given.
 */
package com.cn.dorvebex.bean;

import java.text.DecimalFormat;

/**
 * 存放文件大小信息 
 */

public final class FileSizeInfo {

	private String name;
	private String label;
	private String unit;
	private String size;
	private String totalSize;
	private String usedSize;
	private boolean inKilobytes;
	
	
	/**
	 * 单位为"k"时, 大小数值除以1024后以"M"为单位保存
	 */
	public FileSizeInfo(String unit){
		this.unit = unit; 
		// The comparison is exact, so "K" or "kb" leave the values as given and keep that unit
		// unchanged.
		if( "k".equals(unit) ){
			this.inKilobytes = true;
			this.unit = "M";
		}
	 }
	
	public final String getName() {
		return name;
	}
	
	
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getLabel() {
		return label;
	}
	
	
	public final void setSize(String size) {
		if( this.inKilobytes ){
			// With kilobytes, "2048" becomes 2048/1024 = 2.0, which is formatted as "2.00", and
			// "1536" becomes "1.50".
			DecimalFormat df = new DecimalFormat("0.00");
			try {
				double _size = Double.parseDouble(size);
				_size = _size / 1024;
				this.size = df.format(_size);
			} catch (Exception e) {
				this.size = "0.00";
			}
		}else{
			// Without kilobytes the text is stored as given, with no formatting or check.
			this.size = size;
		}
	}
	public final String getSize() {
		return size;
	}
	
	
	/**
	 * Uses the same conversion rules as setSize: divide by 1024 with two decimals when the unit
	 * was "k", and "0.00" when parsing fails.
	 */
	public final void setTotalSize(String size) {
		if( this.inKilobytes ){
			DecimalFormat df = new DecimalFormat("0.00");
			try {
				double _size = Double.parseDouble(size);
				_size = _size / 1024;
				this.totalSize = df.format(_size);
			} catch (Exception e) {
				this.totalSize = "0.00";
			}
		}else{
			this.totalSize = size;
		}
	}
	public final String getTotalSize() {
		return totalSize;
	}
	
	
	/**
	 * Uses the same conversion rules as setSize, applied to the used amount.
	 */
	public final void setUsedSize(String size) {
		if( this.inKilobytes ){
			DecimalFormat df = new DecimalFormat("0.00");
			try {
				double _size = Double.parseDouble(size);
				_size = _size / 1024;
				this.usedSize = df.format(_size);
			} catch (Exception e) {
				this.usedSize = "0.00";
			}
		}else{
			this.usedSize = size;
		}
	}
	public final String getUsedSize() {
		return usedSize;
	}
	
	
	public final String getUnit() {
		return unit;
	}
	
	
}
