/*
 * Callback that WorkSpaceForUpdate calls when a horizontal drag is released on its last page.
 */
package com.cn.dorvebex.customview;

/**
 * 最后一页的滑动监听
 */
public interface LastPageListener {
	
	public abstract void onLastPage();
	
}
