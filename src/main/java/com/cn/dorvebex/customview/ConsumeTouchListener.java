/*
 * Touch listener whose onTouch returns true for every event, so the view it is set on consumes all
 * touches and none pass further.
 */
package com.cn.dorvebex.customview;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	final ScrollViewLayoutListener owner;

	ConsumeTouchListener(ScrollViewLayoutListener paramScrollViewLayoutListener){
		owner = paramScrollViewLayoutListener;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent){
		return true;
	}
}
