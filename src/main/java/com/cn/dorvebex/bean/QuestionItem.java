/*
 * Holds one entry of a question list. It stores a numeric content id and String fields for the
 * creation time, the question status, the title and the state. QuestionList fills these from
 * parsed JSON.
 */
package com.cn.dorvebex.bean;

import java.io.Serializable;

/**
 * 问题列表中的单条记录
 */

public final class QuestionItem implements Serializable {

	/**
	 * The id is a boxed Integer, so it is null until set, and unboxing it before then throws.
	 */
	private Integer contentId;
	/**
	 * The time and status fields keep the server text unchanged.
	 */
	private String createTime;
	private String questionStatus;
	private String title;
	private String state;
	
	
	
	public final Integer getContentId() {
		return contentId;
	}
	public final void setContentId(Integer contentId) {
		this.contentId = contentId;
	}
	
	
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final String getCreateTime() {
		return createTime;
	}
	
	
	public final void setQuestionStatus(String status) {
		this.questionStatus = status;
	}
	public final String getQuestionStatus() {
		return questionStatus;
	}
	
	
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getTitle() {
		return title;
	}
	
	
	public final void setState(String state) {
		this.state = state;
	}
	public final String getState() {
		return state;
	}
}
