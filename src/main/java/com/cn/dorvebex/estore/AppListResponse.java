package com.cn.dorvebex.estore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Result of one page request. JsonParser fills either code and msg or the paging fields and items,
 * never both.
 */
public final class AppListResponse implements Serializable{
	private String code;// 调用结果码
	private String msg;// 描述返回结果具体信息
	private int startIndex;// 数据内容起始下标
	private int currentCount;// 当前获取的数据结果个数
	private int itemCount;// 查询的数据内容总数
	private List items = new ArrayList();// 返回AppInfo集合

	public final void setStartIndex(int paramInt) {
		this.startIndex = paramInt;
	}

	/**
	 * Counts the parsed items only, not currentCount or itemCount. An error response therefore has
	 * size 0.
	 */
	public final int getSize() {
		return this.items.size();
	}

	public final void addItem(Object paramObject) {
		this.items.add(paramObject);
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public final void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the items
	 */
	public final List getItems() {
		return this.items;
	}

	/**
	 * @param currentCount
	 *            the currentCount to set
	 */
	public final void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	public final void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @param itemCount
	 *            the itemCount to set
	 */
	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
}
