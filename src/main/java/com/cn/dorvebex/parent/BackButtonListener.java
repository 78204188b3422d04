/*
 * Click handler that forwards a tap on the header back button to the owning page's onBackClicked.
 */
package com.cn.dorvebex.parent;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final SecondePageParentActivity activity;

	BackButtonListener(SecondePageParentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.onBackClicked();
	}
}
