package com.cn.dorvebex.ui.index;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the grid's touches to its gesture detector and leaves them to the grid too.
 */
final class GestureTouchListener implements View.OnTouchListener {
	final IndexActivity activity;

	GestureTouchListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		activity.gridGestureDetector.onTouchEvent(event);
		return false;
	}
}
