package com.cn.dorvebex.customview;

final class HideViewTask implements Runnable {

	final ScrollViewLayoutListener layoutListener;

	HideViewTask(ScrollViewLayoutListener paramScrollViewLayoutListener){
		layoutListener = paramScrollViewLayoutListener;
	}

	@Override
	public final void run() {
		// Scrolls contentView by the width given to the first view, then hides it, since 4 is
		// INVISIBLE.
		layoutListener.scrollView.contentView.scrollBy(layoutListener.scrollView.viewWidth - layoutListener.scrollView.widthOffset, 0);
		layoutListener.scrollView.contentView.setVisibility(4);
	}
}
