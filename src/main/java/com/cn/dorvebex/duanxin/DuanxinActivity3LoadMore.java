/*
 * Runnable that shows 8 more rows of DuanxinActivity3's greetings list by raising the adapter's
 * pageSize, then updates the footer text and hides the footer progress.
 */
package com.cn.dorvebex.duanxin;

import android.view.View;

final class DuanxinActivity3LoadMore implements Runnable {
	private final DuanxinActivity3 activity;

	DuanxinActivity3LoadMore(DuanxinActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.adapter.pageSize = (8 + this.activity.adapter.pageSize);
		this.activity.adapter.notifyDataSetChanged();

		// With 20 greetings, pageSize 10 becomes 18 and canLoadMore is set to true again. The next
		// run gives 26, which shows the end text and leaves the flag untouched.
		if (this.activity.adapter.pageSize >= this.activity.greetings.size()) {
			this.activity.footerText.setText("没有可显示的了");
		} else {
			this.activity.footerText.setText("显示更多");
			this.activity.canLoadMore = true;
		}
		this.activity.footerProgress.setVisibility(View.GONE);
	}
}
