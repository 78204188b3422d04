/*
 * Drives QuestionActivity's progress bar. Message 89 resets both the bar and page to 0. Any other
 * message shows page and then increments it, so three such messages show 0, 1, 2 and leave page at
 * 3.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
	final QuestionActivity activity;

	ProgressHandler(QuestionActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 89:
			this.activity.progressBar.setProgress(0);
			this.activity.page = 0;
			break;
		default:
			this.activity.progressBar.setProgress(this.activity.page);
			this.activity.page += 1;
		}
		super.handleMessage(msg);
	}
}
