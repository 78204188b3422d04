/*
 * Click handler that calls finish on the QuestionActivity it holds, closing that screen on each
 * click.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	FinishClickListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
