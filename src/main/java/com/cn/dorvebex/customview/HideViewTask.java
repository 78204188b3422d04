package com.cn.dorvebex.customview;

final class HideViewTask implements Runnable {

	final ScrollViewLayoutListener layoutListener;

	HideViewTask(ScrollViewLayoutListener paramScrollViewLayoutListener){
		layoutListener = paramScrollViewLayoutListener;
	}

	@Override
	public final void run() {
		// Scrolls the strip by the width given to the first view, then hides it, since 4 is
		// INVISIBLE.
		layoutListener.scrollView.scrollView.scrollBy(layoutListener.scrollView.pageWidth - layoutListener.scrollView.leftMargin, 0);
		layoutListener.scrollView.scrollView.setVisibility(4);
	}
}
