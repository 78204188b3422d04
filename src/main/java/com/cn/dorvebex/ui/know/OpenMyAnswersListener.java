/*
 * Switches from MyQuestionsActivity to MyAnswersActivity, finishing the current screen after
 * starting the new one so it does not stay beneath it in the back stack.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.view.View;

final class OpenMyAnswersListener implements View.OnClickListener {
	final MyQuestionsActivity activity;

	OpenMyAnswersListener(MyQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MyAnswersActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
