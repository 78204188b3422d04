package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *用户账单列表数据
 */
public class UserBillList implements Parcelable {
	
	/**
	 * 这个列项的标题
	 */
	private String title;
	/**
	 * 账期
	 */
	private String period;
	/**
	 * 账目合计
	 */
	private String total;
	/**
	 * ID
	 */
	private String listId;
	
	/**
	 * Starts empty; setItems replaces the reference as given, null included.
	 */
	private List items = new ArrayList();	// 详细账目

	
	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}
	
	/**
	 * @param title the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	
	public final void setItems(List items){
		this.items = items;
	}
	
	/**
	 * @return the total
	 */
	public final String getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public final void setTotal(String total) {
		// Numeric input is stored with two decimals, e.g. "8" becomes "8.00" and "7.456" becomes
		// "7.46"; null or non-numeric input is stored unchanged.
		try {
			DecimalFormat df = new DecimalFormat("0.00");
			this.total = df.format(Double.parseDouble(total));
		} catch (Exception e) {
			this.total = total;
		}
	}

	/**
	 * @return the period
	 */
	public final String getPeriod() {
		return period;
	}

	/**
	 * @param period the period to set
	 */
	public final void setPeriod(String period) {
		this.period = period;
	}

	public final String getListId() {
		return listId;
	}

	public final void setListId(String listId) {
		this.listId = listId;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public final List getItems(){
		return this.items;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as total, title, period, listId, items; writeList only accepts elements a Parcel
		// can write.
		dest.writeString(total);
		dest.writeString(title);
		dest.writeString(period);
		dest.writeString(listId);
		dest.writeList(items);
	}
	
}
