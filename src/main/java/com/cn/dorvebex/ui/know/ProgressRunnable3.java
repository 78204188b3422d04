/*
 * Starts the given task and then, on its own thread, sends 90 messages numbered 0 to 89 to
 * SelectActivity's handler, 40 ms apart, about 3.6 seconds in all.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class ProgressRunnable3 implements Runnable {

	private AsyncTask task;
	final SelectActivity activity;

	ProgressRunnable3(SelectActivity activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public final void run() {
		task.execute("");
		for (int i = 0; i < 90; i++) {
			Message message = new Message();
			message.what = i;
			activity.handler.sendMessage(message);

			try {

				Thread.sleep(40);

			} catch (InterruptedException e) {

				// The flag is restored after the catch, so each later sleep throws at once; after
				// an interrupt, the remaining messages go out back to back.
				Thread.currentThread().interrupt();
			}

		}
		return;
	}
}
