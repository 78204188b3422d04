/*
 * Holds a title, a time and content text. setTime reformats a compact timestamp for display.
 */
package com.cn.dorvebex.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 记录标题、时间和内容
 */

public final class TimeBean {

	private String title;
	private String time;
	private String content;
	
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	
	public final String getTime() {
		return time;
	}
	/**
	 * 将yyyyMMddHHmmss格式的时间转换为MM-dd-HH:mm:ss格式, 解析失败时使用当前时间
	 */
	public final void setTime(String timeString) {
		Date now = null;
		try{
			now = new SimpleDateFormat("yyyyMMddHHmmss").parse(timeString); 
	        this.time = new SimpleDateFormat("MM-dd-HH:mm:ss").format(now);
		}catch(Exception e){
			// On any failure, null input included, the current time is used instead. It is built
			// from deprecated Date getters, with the month shifted by one and no zero padding.
			now = new Date(System.currentTimeMillis());
	        this.time = String.valueOf(now.getMonth()+1) +"-"+ String.valueOf(now.getDate())+"-"+ String.valueOf(now.getHours() +":"+ String.valueOf(now.getMinutes()) +":"+ String.valueOf(now.getSeconds())) ;
		}
		
	}
	
	
	public final String getContent() {
		return content;
	}
	public final void setContent(String content) {
		this.content = content;
	}
	
	
	
}
