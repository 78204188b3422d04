package com.cn.dorvebex.ui.index;

import android.view.View;
import android.widget.AdapterView;

import com.cn.dorvebex.adapter.BannerAdapter;

/**
 * 焦点图切换: keeps the tapped-banner counter and the indicator dot on the banner shown.
 */
final class PageSelectedListener implements AdapterView.OnItemSelectedListener {
	final IndexActivity activity;

	PageSelectedListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.counter = position % ((BannerAdapter) parent.getAdapter()).getBannerCount();
		activity.bannerIndicator.setSelectedIndex(activity.counter);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
