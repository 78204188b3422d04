/*
 * Click handler that finishes the owning IntegerGetActivity, closing that screen.
 */
package com.cn.dorvebex.ui.integral.below;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final IntegerGetActivity activity;

	FinishClickListener(IntegerGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
