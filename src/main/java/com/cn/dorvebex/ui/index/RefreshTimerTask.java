/*
 * Timer task that, on each run, posts an empty message with what 0 to the activity's
 * messageHandler, so the refresh runs on the handler's thread.
 */
package com.cn.dorvebex.ui.index;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

	final IndexActivity activity;

	RefreshTimerTask(IndexActivity activity) {
		this.activity = activity;
	}

	RefreshTimerTask(IndexActivity activity, byte ignored) {
		this(activity);
	}

	public final void run() {
		activity.messageHandler.sendEmptyMessage(0);
	}
}
