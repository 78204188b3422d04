package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class ProgressRunnable2 implements Runnable {
	final MyQuestionsActivity activity;

	ProgressRunnable2(MyQuestionsActivity activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}

	private AsyncTask task;

	@Override
	public final void run() {
		// Starts the task, then sends 90 messages (0 to 89) 40 ms apart, about 3.6 seconds in all.
		this.task.execute("");

		for (int i = 0; i < 90; i++) {
			Message msg = new Message();
			msg.what = i;
			this.activity.handler.sendMessage(msg);
			// Once interrupted, the restored flag makes each later sleep throw at once, so the
			// remaining messages go out with no delay.
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				/*
				 * InterruptedException is thrown when a thread is waiting,
				 * sleeping, or otherwise paused for a long time and another
				 * thread interrupts it using the interrupt method in class
				 * Thread. Restore the interrupted status and carry on
				 */
				Thread.currentThread().interrupt();
			}
		}
	}
}
