/*
 * A horizontal scroll view that ignores touch and is moved only by its own methods. It starts
 * invisible. expand makes it visible and smooth-scrolls to the left edge. collapse scrolls toward
 * the measured width minus leftMargin. addViews puts new views, hidden, into the first child and
 * registers a ScrollViewLayoutListener to handle them on the next layout pass. expanded records
 * which of expand or collapse ran last.
 */
package com.cn.dorvebex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.cn.dorvebex.FlowIndicatorAttrs;

public class MyHorizontalScrollView extends HorizontalScrollView {
    MyHorizontalScrollView scrollView;
    int leftMargin=0;
    int rightMargin=0;
	int pageWidth;
	private boolean expanded;
	int scrollStep;
	
	/**
	 * This constructor reads no XML attributes, so both margins stay 0.
	 */
	public MyHorizontalScrollView(Context context) {
		super(context);
		initScrollView();
		this.expanded = false;
		
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);	
		this.expanded = false;
		initScrollView();
		
		// Index 0 of scrollViewAttrs supplies leftMargin and index 1 supplies rightMargin. Both
		// default to 0.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, FlowIndicatorAttrs.scrollViewAttrs);	
		leftMargin= typedArray.getInteger(0, 0);
		rightMargin= typedArray.getInteger(1, 0);
	}
	
	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initScrollView();
		this.expanded = false;
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, FlowIndicatorAttrs.scrollViewAttrs);	
		leftMargin=  typedArray.getInteger(0, 0);
		rightMargin=  typedArray.getInteger(1, 0);
	}
	
	private void initScrollView(){
		this.setHorizontalFadingEdgeEnabled(false);
		this.setVerticalFadingEdgeEnabled(false);
		scrollView=this;
		scrollView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 屏蔽触摸滚动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the event unconsumed, so touches never scroll this view.
		return false;
	}
	
	public final void expand() {
		scrollView.setVisibility(View.VISIBLE);
		scrollView.smoothScrollTo(0, 0);
		this.expanded = true;
	}
	
	public final void collapse() {
		// For example, with a measured width of 480 and a leftMargin of 60, this scrolls toward x
		// = 420.
		scrollView.smoothScrollTo(scrollView.getMeasuredWidth()-leftMargin, 0);
		this.expanded = false;
	}
	
	public final void addViews(View[] views) {
		// The layout must give this view a ViewGroup as its first child. Otherwise the cast or the
		// addView call below throws.
		ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
		for(int i=0; i<views.length; i++) {
			views[i].setVisibility(View.INVISIBLE);
			viewGroup.addView(views[i]);
		}
		
		ScrollViewLayoutListener listener = new ScrollViewLayoutListener(this, viewGroup,views);
		ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(listener);
	}

	public final boolean isExpanded() {
		return this.expanded;
	}

}
