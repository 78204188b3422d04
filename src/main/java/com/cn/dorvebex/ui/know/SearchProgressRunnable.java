/*
 * Starts the given task, then sends the activity's handler 90 messages, what 0 to 89, 40 ms apart.
 * The last one, 89, is the handler's reset value. After an interrupt, later sleeps throw at once
 * and the loop ends quickly.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class SearchProgressRunnable implements Runnable {
	final SearchQuestionActivity activity;
	private AsyncTask task;
	
	SearchProgressRunnable(SearchQuestionActivity activity, AsyncTask task) {
		super();
		this.activity = activity;
		this.task = task;
	}
	public void run() {
		task.execute("");
		for (int i = 0; i < 90; i++) {
			Message msg = new Message();
			msg.what = i;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
