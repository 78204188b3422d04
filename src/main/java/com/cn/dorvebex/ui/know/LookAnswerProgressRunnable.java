/*
 * Runs on its own thread. It starts the given AsyncTask, then sends 101 messages with what 0 to
 * 100 to the activity's handler, one every 40 ms, giving about four seconds of progress ticks.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class LookAnswerProgressRunnable implements Runnable {
	
	final LookAnswerActivity activity;
	
	private AsyncTask task;
	
	LookAnswerProgressRunnable(LookAnswerActivity activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.execute("");
		for(int i = 0; i < 101; i++) {
			Message msg = new Message();
			msg.what = i;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				// Restoring the flag makes each later sleep throw at once. After an interrupt, the
				// remaining messages go out without delay.
				Thread.currentThread().interrupt();
			}
		}
	}
	
}
