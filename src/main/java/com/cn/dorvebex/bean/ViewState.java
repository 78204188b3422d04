/*
 * Records one screen transition: an index, the activity involved and a parameter map. The clone
 * method lets a state be copied for reuse elsewhere.
 */
package com.cn.dorvebex.bean;

import com.cn.dorvebex.parent.ParentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于存放UI转换之间的对象，
 * 便于状态记录和调用
 * 包含序号、activity对象和参数数据
 */

public final class ViewState implements Cloneable {

	private int index;
	private ParentActivity activity;
	/**
	 * The parameters are held as a HashMap, and setParams converts any other Map type into one.
	 */
	private HashMap params;
	
	
	public final int getIndex() {
		return index;
	}
	
	
	public final void setIndex(int index) {
		this.index = index;
	}
	
	
	public final void setActivity(ParentActivity activity) {
		this.activity = activity;
	}
	
	
	public final void setParams(Map params) {
		// A HashMap argument is kept by reference, so later changes by the caller show through
		// here, while other maps are copied. A null argument throws NullPointerException, because
		// it fails the instanceof test and is passed to the HashMap constructor.
		this.params = params instanceof HashMap ? (HashMap) params : new HashMap(params);
	}
	
	
	public final HashMap getParams() {
		return params;
	}
	
	
	public final ParentActivity getActivity() {
		return activity;
	}
	
	
	
	@Override
	public final Object clone() throws CloneNotSupportedException{
		return (ViewState) super.clone();
	}
	
	
}
