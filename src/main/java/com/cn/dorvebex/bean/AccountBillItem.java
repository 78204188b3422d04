/*
 * One account bill entry with date, type, amount and description, which it can write to a Parcel.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帐户账单条目
 */
public class AccountBillItem implements Parcelable{

	private String date;				// 日期
	private String type;				// 分类
	private double amount;				// 金额
	
	private String name;				// 描述
	
	
	public final String getName() {
		return name;
	}

	/**
	 * The amount is kept as a raw double with no rounding, unlike the string amounts in the user
	 * bill classes.
	 */
	public final void setAmount(double amount){
		this.amount = amount;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final double getAmount(){
		return this.amount;
	}
	
	public final void setType(String type) {
		this.type = type;
	}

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
		// Fields go out as name, type, amount, date, which differs from declaration order; a
		// reader must follow this sequence.
		dest.writeString(name);
		dest.writeString(type);
		dest.writeDouble(amount);
		dest.writeString(date);
	}

}
