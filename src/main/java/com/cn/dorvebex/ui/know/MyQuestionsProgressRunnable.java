/*
 * Progress ticker for MyAnswersActivity. It starts the task, then sends 90 messages, what 0 to 89,
 * 40 ms apart. The last value, 89, is the one MyAnswersHandler treats as a reset, so the bar
 * returns to zero after about 3.6 seconds.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class MyQuestionsProgressRunnable implements Runnable {
	
	final MyAnswersActivity activity;
	
	private AsyncTask task;
	
	MyQuestionsProgressRunnable(MyAnswersActivity activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.execute("");
		for(int i = 0; i < 90; i++) {
			Message msg = new Message();
			msg.what = i;
			activity.handler.sendMessage(msg);
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				// Keeps the interrupt visible, so every later sleep throws at once and the loop
				// finishes without delay.
				Thread.currentThread().interrupt();
			}
		}
	}
	
}
