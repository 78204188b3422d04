/*
 * Supplies ShowUpdateInfoActivity1's prebuilt page views to a ViewPager and takes the titles from
 * a separate label list.
 */
package com.cn.dorvebex;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 版本更新说明页适配器: the activity's pages in order, each titled by its label.
 */
final class UpdateInfoPagerAdapter_ extends PagerAdapter {
	final ShowUpdateInfoActivity1 activity;
	private final List<String> labels;

	UpdateInfoPagerAdapter_(ShowUpdateInfoActivity1 activity, List<String> labels) {
		this.activity = activity;
		this.labels = labels;
	}

	@Override
	public final int getCount() {
		// The page count comes from the activity's pages, so labels must have at least as many
		// entries, or getPageTitle throws for the last pages.
		return activity.pages.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The page view itself serves as the key object. That is why isViewFromObject compares by
		// identity and destroyItem only detaches the view so it can be added again.
		View page = (View) activity.pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return labels.get(position);
	}
}
