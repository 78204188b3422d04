/*
 * On a worker thread, it starts the task and then sends LaskActivity's handler messages 0 to 89,
 * 40 ms apart.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class ProgressRunnable implements Runnable {
	private AsyncTask task;

	final LaskActivity activity;
	
	ProgressRunnable(LaskActivity  activity, AsyncTask asyncTask) {
		this.activity  = activity;
		this.task = asyncTask;
	}

	public final void run() {
		this.task.execute("");
		for (int i = 0; i < 90; i++) {
			Message message = new Message();
			message.what = i;
			activity.handler.sendMessage(message);
			try {
				Thread.sleep(40L);
			} catch (InterruptedException e) {
				// Restoring the flag makes each later sleep throw at once, so after an interrupt
				// the remaining messages go out without delay.
				Thread.currentThread().interrupt();
			}
		}
	}
}
