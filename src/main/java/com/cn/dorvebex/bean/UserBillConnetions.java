/*
 * Holds a user's bill for a period: a list of UserBillItem entries plus code, amount, remark,
 * opening date, title, extra text and owner, and writes the scalar fields to a Parcel.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  用户帐户账单
 */
public class UserBillConnetions implements Parcelable {
	
	private List items;		// 当月的详细账单
	/**
	 * Set by setItemCount, separately from the list, so it is not derived from items.size().
	 */
	private int itemCount;	// 账单条目数
	private String code;	// 编号
	private String amount;	// 合计
	private String remark;	// 备注
	private String date;	// 账单开账日
	/**
	 * Public and not written to the Parcel, like the items list.
	 */
	public String owner;	// 号主
	private String title;	// 账单标题
	private String extra;	// 扩展属性
	
	
	
	
	public UserBillConnetions() {
		items =new ArrayList();
	}
	
	/**
	 * 账单条目
	 */
	public final List getItems() {
		return this.items;
	}
	
	/**
	 * 设置条目统计
	 */
	public final void setItemCount(int itemCount){
		this.itemCount = itemCount;
	}
	
	/**
	 * 添加条目
	 */
	public final void addItem(UserBillItem item){
		items.add(item);
	}
	
	/**
	 * 设置编号
	 */
	public final void setCode(String code){
		this.code = code;
	}

	/**
	 * 得到日期
	 */
	public final String getDate() {
		return this.date;
	}
	
	/**
	 * 设置日期
	 */
	public final void setDate(String date) {
		this.date = date;
	}

	/**
	 * 获取标题
	 */
	public final String getTitle() {
		return this.title;
	}
	
	/**
	 *  设置合计
	 */
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * 设置备注
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * 设置扩展
	 */
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	/**
	 * 设置标题
	 */
	public final void setTitle(String title) {
		this.title = title;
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
		// Only the scalar fields are written, in the order code, amount, title, itemCount, date,
		// remark, extra; the items list and owner are left out, so a reader must follow this
		// sequence.
		dest.writeString(code);
		dest.writeString(amount);
		dest.writeString(title);
		dest.writeInt(itemCount);
		dest.writeString(date);
		dest.writeString(remark);
		dest.writeString(extra);
	}
	
}
