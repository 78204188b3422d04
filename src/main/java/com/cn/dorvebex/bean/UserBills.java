package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户账单
 */
public class UserBills implements Parcelable{

	/**
	 * 账单编号
	 */
	private String code = "";
	/**
	 * 账单名称
	 */
	private String name = "";
	/**
	 *  账单日期
	 */
	private String date = "";
	/**
	 *  账单备注
	 */
	private String remark = "";
	
	
	/**
	 * @return the remark
	 */
	public final String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public final void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the date
	 */
	public final String getDate() {
		return date;
	}
	/**
	 * @param date the date to set
	 */
	public final void setDate(String date) {
		this.date = date;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	
	@Override
	public int describeContents() {
		return 0;
	}
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only code, name and date are written, in that order; remark is left out.
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(date);
	}
	
}
