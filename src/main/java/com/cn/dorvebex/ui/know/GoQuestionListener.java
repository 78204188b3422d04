/*
 * Opens QuestionActivity from SuccessActivity and then finishes SuccessActivity. It passes a
 * searchTitle extra under the same key SearchClickListener fills with typed text, but here it is
 * always empty.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GoQuestionListener implements View.OnClickListener {

	final SuccessActivity activity;

	GoQuestionListener(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(activity, QuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("searchTitle", "");
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
