/*
 * Groups three strings. The constructor takes them in the order second, first, third.
 */
package com.cn.dorvebex.bean;

/**
 * 字符串三元组
 */

public final class StringTriple {
	
	private String first;
	private String second;
	private String third;
	
	/**
	 * Each argument is stored in the field of the same name, whatever position it has in the
	 * parameter list.
	 */
	public StringTriple(String second,String first,String third){
		this.first = first;
		this.second = second;
		this.third = third;
	}
	
	
	
	
	
}
