package com.cn.dorvebex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 包含标题、副标题及两个列表
 */
public class UserBillsNewItem implements Parcelable {
	
	private String title="";	// 标题
	private String subtitle="";	// 副标题
	/**
	 * Both lists start empty; the setters replace them by reference.
	 */
	private ArrayList items=new ArrayList();
	private ArrayList details=new ArrayList();
	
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
	public final void setItems(ArrayList items){
		this.items = items;
	}
	/**
	 * @return the subtitle
	 */
	public final String getSubtitle() {
		return subtitle;
	}
	/**
	 * @param subtitle the subtitle to set
	 */
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public final void setDetails(ArrayList details){
		this.details = details;
	}
	
	public final ArrayList getItems(){
		return this.items;
	}
	public final ArrayList getDetails(){
		return this.details;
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
		dest.writeString(title);
		dest.writeString(subtitle);
		// Written as title, subtitle, items, details; writeList only accepts elements a Parcel can
		// write, and readers must follow this order.
		dest.writeList(items);
		dest.writeList(details);
	}

}
