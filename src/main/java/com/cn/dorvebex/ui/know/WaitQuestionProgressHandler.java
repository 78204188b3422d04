/*
 * Drives WaitQustionActivity's progress bar from messages, counting with the activity's
 * progressValue field: what 89 resets both to zero, and any other value shows the count and
 * advances it.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class WaitQuestionProgressHandler extends Handler {
	final WaitQustionActivity activity;

	WaitQuestionProgressHandler(WaitQustionActivity waitQustionActivity) {
		activity = waitQustionActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		//如果消息是89的时候，重新把进度清零
		case 89:
			this.activity.progressBar.setProgress(0);
			this.activity.progressValue = 0;
			break;
			//当前进度给进度条设置
		default:
			// Shows the current count before incrementing, so messages 0 to 88 in order move the
			// bar from 0 to 88.
			this.activity.progressBar.setProgress(this.activity.progressValue);
			this.activity.progressValue ++;
			break;
		}
		super.handleMessage(msg);
	}
}
