/*
 * Animates the activity's progress bar on the UI thread. Each message advances the bar to
 * activity.page and then increments page. A message with what 99 resets both to 0. With
 * ResolvedProgressRunnable's 0 to 100, a bar starting at 0 climbs to 98, resets at 99, and ends at
 * 0 with page 1.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class ResolvedProgressHandler extends Handler {
	
	final ResolvedQuestionActivity activity;
	ResolvedProgressHandler(ResolvedQuestionActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 99:
				activity.progressBar.setProgress(0);
				activity.page = 0;
				break;
			default:
				activity.progressBar.setProgress(activity.page);
				activity.page++;
				break;
		}
		/*
		 * 基类的handleMessage每次接受到来自handler的消息，执行handleMessage方法。
         * 基类的handlerMess方法有一个参数，就是主进程通过handler发送给Message。
		 */
		super.handleMessage(msg);
	}
}
