/*
 * Mutable question record that is filled through setters and passed between components as a
 * Parcelable. Its ten string fields are written and read back in one fixed order.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问题详情中的问题本身
 */
public class QuestionMsg implements Parcelable {

	private String accountLastScore;
	private String accountLevel;
	private String clickCount;
	private String contentId;
	private String createTime;
	private String nickName;
	private String questionDetail;
	private String score;
	private String title;
	private String questionCategory;

	/**
	 * Android finds the Parcelable.Creator through this exact public static field name when it
	 * rebuilds an instance from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new QuestionMsgCreator();

	/**
	 * Leaves every field null until the setters run. Null strings survive a parcel round trip
	 * unchanged.
	 */
	public QuestionMsg() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on one side only shifts every later value into the wrong field.
	 */
	QuestionMsg(Parcel in) {
		this.accountLastScore = in.readString();
		this.accountLevel = in.readString();
		this.clickCount = in.readString();
		this.contentId = in.readString();
		this.createTime = in.readString();
		this.nickName = in.readString();
		this.questionDetail = in.readString();
		this.score = in.readString();
		this.title = in.readString();
		this.questionCategory = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero, because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the wire format that the Parcel constructor depends on.
		dest.writeString(accountLastScore);
		dest.writeString(accountLevel);
		dest.writeString(clickCount);
		dest.writeString(contentId);
		dest.writeString(createTime);
		dest.writeString(nickName);
		dest.writeString(questionDetail);
		dest.writeString(score);
		dest.writeString(title);
		dest.writeString(questionCategory);
	}

	/**
	 * accountLastScore and clickCount can be set and are parcelled, but they have no getters.
	 */
	public final void setAccountLastScore(String accountLastScore) { this.accountLastScore = accountLastScore; }
	public final void setAccountLevel(String accountLevel) { this.accountLevel = accountLevel; }
	public final void setClickCount(String clickCount) { this.clickCount = clickCount; }
	public final void setContentId(String contentId) { this.contentId = contentId; }
	public final void setCreateTime(String createTime) { this.createTime = createTime; }
	public final void setNickName(String nickName) { this.nickName = nickName; }
	public final void setQuestionDetail(String questionDetail) { this.questionDetail = questionDetail; }
	public final void setScore(String score) { this.score = score; }
	public final void setTitle(String title) { this.title = title; }
	public final void setQuestionCategory(String questionCategory) { this.questionCategory = questionCategory; }

	public final String getAccountLevel() { return accountLevel; }
	public final String getContentId() { return contentId; }
	public final String getCreateTime() { return createTime; }
	public final String getNickName() { return nickName; }
	public final String getQuestionDetail() { return questionDetail; }
	public final String getScore() { return score; }
	public final String getTitle() { return title; }
	public final String getQuestionCategory() { return questionCategory; }
}
