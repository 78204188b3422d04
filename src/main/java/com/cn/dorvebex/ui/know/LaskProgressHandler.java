/*
 * Moves LaskActivity's progress bar on each message. Message 89 resets the bar and the page
 * counter to 0. Any other message shows the current page and then increments it.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class LaskProgressHandler extends Handler {

	final LaskActivity activity;

	LaskProgressHandler(LaskActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {

		switch (message.what) {
		case 89:
			this.activity.progressBar.setProgress(0);
			this.activity.page = 0;
			break;
		default:
			this.activity.progressBar.setProgress(this.activity.page);
			this.activity.page++;
			break;
		}
		super.handleMessage(message);
	}
}
