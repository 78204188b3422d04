/*
 * Starts the given task, then sends the activity's handler 101 messages, what 0 to 100, 40 ms
 * apart, about four seconds. After an interrupt the flag is set again, so later sleeps throw at
 * once and the loop finishes quickly.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class ResolvedProgressRunnable implements Runnable {
	
	final ResolvedQuestionActivity activity;
	private AsyncTask task;
	ResolvedProgressRunnable(ResolvedQuestionActivity activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
		
	}
	public void run() {
		task.execute("");
		for (int i = 0; i < 101; i++) {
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
