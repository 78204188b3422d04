/*
 * Runs once after the next layout. It replaces the container's first views.length children with
 * the given views, sized from the inner scroll view's measured size. It then posts a HideViewTask
 * that scrolls the inner scroll view and makes it invisible.
 */
package com.cn.dorvebex.customview;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyHorizontalScrollView scrollView;
    ViewGroup container;
    View[] views;

    public ScrollViewLayoutListener(MyHorizontalScrollView paramBackRefreshListView, ViewGroup paramViewGroup, View[] paramArrayOfView)
    {
    	scrollView = paramBackRefreshListView;
    	container = paramViewGroup;
    	views = paramArrayOfView;
    }

    @Override
    @SuppressWarnings("deprecation")
	public final void onGlobalLayout() {
        // Unregister first, since the views added below cause another layout pass that would call
        // this again.
        scrollView.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        container.removeViewsInLayout(0, views.length);
        // E.g. a measured width of 480 with leftMargin 40 makes the first view 440 wide and the
        // rest 480; every height is the measured height minus rightMargin.
        scrollView.pageWidth = scrollView.scrollView.getMeasuredWidth();
        scrollView.scrollStep = scrollView.scrollView.getMeasuredHeight();
        for (int i = 0; i < views.length; i = 1 + i)
        {
            if (i == 0)
            {
                // 0 is VISIBLE: the first view shows, is narrower by leftMargin, and swallows all
                // touches. The others are INVISIBLE at full width.
                views[i].setVisibility(0);
                container.addView(views[i], scrollView.pageWidth - scrollView.leftMargin, scrollView.scrollStep - scrollView.rightMargin);
                views[i].setOnTouchListener(new ConsumeTouchListener(this));
            }
            else
            {
                views[i].setVisibility(4);
                container.addView(views[i], scrollView.pageWidth, scrollView.scrollStep - scrollView.rightMargin);
            }
        }
       new Handler().post(new HideViewTask(this));
    }
}
