/*
 * Runs on its own thread: it starts the given task, then sends progressHandler 90 messages
 * numbered 0 to 89, one every 40 ms, about 3.6 seconds in all.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class ProgressRunnable4 implements Runnable {
    final WaitQustionActivity	activity;
    private AsyncTask			task;

    ProgressRunnable4(final WaitQustionActivity activity, final AsyncTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        task.execute("");
        for (int i = 0; i < 90; i++) {
            Message msg = new Message();
            msg.what = i;
            activity.progressHandler.sendMessage(msg);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag makes each later sleep throw at once, so after an
                // interrupt the remaining messages are sent without delay.
                Thread.currentThread().interrupt();
            }
        }
    }

}
