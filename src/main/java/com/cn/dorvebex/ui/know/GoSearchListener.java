/*
 * Opens SearchQuestionActivity from SuccessActivity with no extras and then finishes
 * SuccessActivity, unlike SearchTask, which passes results under datas.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.view.View;

final class GoSearchListener implements View.OnClickListener {

	final SuccessActivity activity;

	GoSearchListener(SuccessActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(activity, SearchQuestionActivity.class);

		activity.startActivity(intent);
		activity.finish();
	}
}
