/*
 * Holds an account bill: a list of AccountBillItem entries plus a total, a billing period and a
 * note, and writes them to a Parcel.
 */
package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户帐户账单
 */
public class AccountBillConnetions implements Parcelable {
	
	private List items;
	private double total;				// 合计
	private String period;				// 周期（账期）
	private String note;				// 说明或提示
	
	/**
	 * Public and not part of writeToParcel, so it is lost when the object goes through a Parcel.
	 */
	public String label;				// 标签
	
	
	/**
	 * 得到项目
	 */
	public final List getItems() {
		return items;
	}
	
	
	
	/**
	 * 设置总计
	 */
	public final void setTotal(double total){
		this.total = total;
	}



	public AccountBillConnetions() {
		items = new ArrayList();
	}
	
	/**
	 * 添加条目
	 */
	public final void addItem(AccountBillItem item){
		items.add(item);
	}
	
	public final void setPeriod(String period) {
		this.period = period;
	}
	
	public final String getPeriod() {
		return period;
	}
	
	public final void setNote(String note) {
		this.note = note;
	}

	public final double getTotal() {
		return total;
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
		// Write order is items, period, total, note; anything reading this Parcel must read in the
		// same order.
		dest.writeList(items);
		dest.writeString(period);
		dest.writeDouble(total);
		dest.writeString(note);
	}
	
}
