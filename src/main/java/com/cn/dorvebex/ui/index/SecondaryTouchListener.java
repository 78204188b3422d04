package com.cn.dorvebex.ui.index;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the banner's touches to its gesture detector, which taps and flings the banner.
 */
final class SecondaryTouchListener implements View.OnTouchListener {
	final IndexActivity activity;

	SecondaryTouchListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		return activity.galleryGestureDetector.onTouchEvent(event);
	}
}
