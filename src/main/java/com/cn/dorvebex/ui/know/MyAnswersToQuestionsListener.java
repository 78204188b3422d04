/*
 * Switches from MyAnswersActivity to MyQuestionsActivity. The current screen is finished so the
 * two replace each other instead of stacking.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.view.View;

final class MyAnswersToQuestionsListener implements View.OnClickListener {
	
	final MyAnswersActivity activity;
	
	MyAnswersToQuestionsListener(MyAnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyQuestionsActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
