/*
 * Holds one answer with its text, content block id, author nickname, account id and level, and a
 * status, as filled by QuestionDetail.fromJson. It round-trips through a Parcel, with
 * writeToParcel and the private Parcel constructor handling the six strings in the same order.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 回答的对象
 */
public class AnswerBean implements Parcelable{

	private String content;
	private String contentBlockId;
	private String nickName;
	private String accountId;
	private String accountLevel;
	private String status;
	
	
	public final String getContentBlockId() {
		return contentBlockId;
	}

	public final void setContentBlockId(String contentBlockId) {
		this.contentBlockId = contentBlockId;
	}

	public final void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public final String getNickName() {
		return nickName;
	}
	
	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final void setAccountLevel(String accountLevel) {
		this.accountLevel = accountLevel;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public final void setContent(String content) {
		this.content = content;
	}
	
	public final void setStatus(String status) {
		this.status = status;
	}
	
	public final String getContent() {
		return content;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is content, contentBlockId, status, accountLevel, nickName, accountId; the Parcel
		// constructor reads in exactly this order, so both must change together.
		dest.writeString(content);
		dest.writeString(contentBlockId);
		dest.writeString(status);
		dest.writeString(accountLevel);
		dest.writeString(nickName);
		dest.writeString(accountId);
	}
	
	/**
	 * Rebuilding from a Parcel goes through AnswerBeanCreator.
	 */
	public static final Parcelable.Creator CREATOR = new AnswerBeanCreator();
	
	
	private AnswerBean(Parcel in) {
		this.content = in.readString();
		this.contentBlockId = in.readString();
		this.status = in.readString();
		this.accountLevel = in.readString();
		this.nickName = in.readString();
		this.accountId = in.readString();
	}

	/**
	 * The byte is unused and only distinguishes this package-visible overload, letting a creator
	 * in the same package reach the private constructor.
	 */
	AnswerBean(Parcel in, byte unused) {
		this(in);
	}

	public AnswerBean() {
		
	}
	
	

	public final String getAccountId() {
		return accountId;
	}
	
	public final String getAccountLevel() {
		return accountLevel;
	}
	
}
