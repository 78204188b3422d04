/*
 * One line of a user bill with period, fee type, amount, quantity, product name, remark and extra
 * text, normalising the amount to two decimals and writing all fields to a Parcel.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

/**
 * 用户账单体类
 */
public class UserBillItem implements Parcelable {
	
	/**
	 * 账单周期
	 */
	private String date;
	/**
	 * 资费类型
	 */
	private String billType;
	/**
	 * 资费金额
	 */
	private String amount;
	/**
	 * 数量
	 */
	private int quantity;
	/**
	 * 产品名称(频道名称)
	 */
	private String subject;
	/**
	 * 备注
	 */
	private String remark;
	private String extra;
	
	
	public final String getSubject() {
		return subject;
	}

	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public final void setDate(String date) {
		this.date = date;
	}
	
	public final String getAmount(){
		return amount;
	}
	
	public final void setSubject(String subject) {
		this.subject = subject;
	}
	
	public final void setBillType(String billType) {
		this.billType = billType;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	
	@Override
	public int describeContents() {
		return 0;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}
	
	public final void setAmount(String amount) {
		try {
			// Formats numbers to two decimal places, e.g. "12.5" becomes "12.50" and "3" becomes
			// "3.00"; separators follow the default locale's symbols.
			DecimalFormat df = new DecimalFormat("0.00");
			this.amount = df.format(Double.parseDouble(amount));
		} catch (Exception e) {
			// Text that does not parse, such as "abc", or null, for which parseDouble throws, is
			// stored unchanged.
			this.amount = amount;
		}
	}
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order date, billType, amount, quantity, subject, remark, extra must be matched
		// by any reader.
		dest.writeString(date);
		dest.writeString(billType);
		dest.writeString(amount);
		dest.writeInt(quantity);
		dest.writeString(subject);
		dest.writeString(remark);
		dest.writeString(extra);
	}

}
