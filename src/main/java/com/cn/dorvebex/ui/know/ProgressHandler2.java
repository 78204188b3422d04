/*
 * Handler that drives SuccessActivity's progress bar from progress messages. Message 89 resets
 * both the bar and pageNo to 0. Any other message sets the bar to pageNo before incrementing it,
 * so after messages 0, 1 and 2 the bar shows 2 and pageNo is 3.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler2 extends Handler {

	final SuccessActivity activity;

	ProgressHandler2(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 89:
			activity.progressBar.setProgress(0);
			activity.pageNo = 0;
			break;
		default:

			activity.progressBar.setProgress(activity.pageNo);
			activity.pageNo++;
			break;
		}
		super.handleMessage(msg);
	}
}
