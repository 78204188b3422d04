/*
 * Moves LookAnswerActivity's progress bar on each message. A message with what 99 resets the bar
 * and page to 0. Every other message shows the current page and then advances it by one.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class LookAnswerProgressHandler extends Handler {

	final LookAnswerActivity activity;

	LookAnswerProgressHandler(LookAnswerActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {

		switch (message.what) {
		case 99:
			this.activity.progressBar.setProgress(0);
			this.activity.page = 0;
			break;
		default:
			this.activity.progressBar.setProgress(this.activity.page);
			activity.page++;
			break;
		}
		super.handleMessage(message);
	}
}
