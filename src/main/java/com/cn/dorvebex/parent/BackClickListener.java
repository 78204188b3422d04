/*
 * Routes a tap on the header back image to the page's own onBackClicked, which each subclass must
 * implement.
 */
package com.cn.dorvebex.parent;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final SecondePageParentActivity activity;

	BackClickListener(SecondePageParentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.onBackClicked();
	}
}
