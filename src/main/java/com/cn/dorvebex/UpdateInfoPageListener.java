package com.cn.dorvebex;

import android.support.v4.view.ViewPager;

/**
 * 版本更新说明翻页监听: swiping on to the last page, which has no start button, enters the
 * application as the start button does.
 */
final class UpdateInfoPageListener implements ViewPager.OnPageChangeListener {
	final ShowUpdateInfoActivity1 activity;

	UpdateInfoPageListener(ShowUpdateInfoActivity1 activity) {
		this.activity = activity;
	}

	public final void onPageSelected(int position) {
		if (position == activity.pages.size() - 1) {
			new StartClickListener(activity).onClick(null);
		}
	}

	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public final void onPageScrollStateChanged(int state) {
	}
}
