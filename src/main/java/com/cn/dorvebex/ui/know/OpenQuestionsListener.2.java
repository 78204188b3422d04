package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenQuestionsListener implements View.OnClickListener {
	final MyQuestionsLoadTask owner;

	OpenQuestionsListener(MyQuestionsLoadTask task) {
		this.owner = task;
	}

	/**
	 * Opens MyQuestionsActivity with the owner activity's questionRequest under the "datas" key;
	 * the receiving screen must read that same key.
	 */
	public final void onClick(View view) {
		MyQuestionsLoadTask task = this.owner;
		Intent intent = new Intent(this.owner.activity,
				MyQuestionsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", this.owner.activity.questionRequest);
		intent.putExtras(bundle);
		task.activity.startActivity(intent);
	}
}
