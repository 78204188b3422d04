/*
 * Moves from QuestionActivity to SelectActivity with the typed title and content as extras. The
 * title is trimmed only for the emptiness check, so "  " gets a toast while " abc " is passed on
 * with its spaces; the content may be empty.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class SelectNextClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	SelectNextClickListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.titleEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this.activity, "请填写问题的标题",
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this.activity, SelectActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", this.activity.titleEdit.getText()
					.toString());
			bundle.putString("content", this.activity.contentEdit.getText()
					.toString());
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}
	}
}
