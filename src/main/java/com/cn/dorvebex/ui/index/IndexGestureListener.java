package com.cn.dorvebex.ui.index;

import android.view.GestureDetector;

/**
 * 首页菜单项手势识别: the grid's own scrolling and item clicks are left to the grid, so no
 * gesture is consumed here.
 */
final class IndexGestureListener extends GestureDetector.SimpleOnGestureListener {
	final IndexActivity activity;

	IndexGestureListener(IndexActivity activity) {
		this.activity = activity;
	}
}
