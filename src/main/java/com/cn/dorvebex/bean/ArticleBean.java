/*
 * Holds one article as nine String fields, each set and read through its own accessor. Nothing is
 * parsed or checked, so a field stays null until its setter runs. The class is Serializable, so it
 * can be written whole with standard Java serialization.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 文章数据记录
 */

public final class ArticleBean implements Serializable {

	/**
	 * Every field is a plain String, including the date, the image and the link, so callers must
	 * format or parse them on their own.
	 */
	private String title;
	private String author;
	private String date;
	private String content;
	private String type;
	private String status;
	private String remark;
	private String image;
	private String url;
	
	
	/**
	 * Getters return the stored reference as it is, which may be null.
	 */
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getAuthor() {
		return author;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	
	/**
	 * The date is returned exactly as it was passed to setDate, with no parsing or reformatting.
	 */
	public final String getDate() {
		return date;
	}
	public final void setContent(String content) {
		this.content = content;
	}
	
	public final String getType() {
		return type;
	}
	public final void setDate(String date) {
		this.date = date;
	}
	
	public final String getStatus() {
		return status;
	}
	public final void setType(String type) {
		this.type = type;
	}
	
	public final String getRemark() {
		return remark;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	
	public final String getImage() {
		return image;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
	public final String getUrl() {
		return url;
	}
	public final void setImage(String image) {
		this.image = image;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	
}
