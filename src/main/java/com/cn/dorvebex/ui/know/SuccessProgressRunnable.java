/*
 * Starts a search task and then paces a progress animation by sending 90 handler messages, what
 * values 0 to 89, to the activity's handler, one every 40 ms.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Message;

final class SuccessProgressRunnable implements Runnable {

    private AsyncTask task;

	final SuccessActivity activity;

    SuccessProgressRunnable(SuccessActivity successActivity, AsyncTask task) {
    	activity = successActivity;
        this.task = task;
    }

    @Override
    public void run() {
        // The task is started before the loop, so the search runs while the messages are sent.
        task.execute("");
        // With no interrupt, 90 sleeps of 40 ms span about 3.6 seconds.
        for (int i = 0; i < 90; i++) {
            Message msg = new Message();
            msg.what = i;
            activity.handler.sendMessage(msg);
            //任务队列中插入消息
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                //捕获到异常之后，执行Thread.currentThread().interrupt();
                // 代码，这句代码用来恢复线程的中断状态
                Thread.currentThread().interrupt();
            }
        }
    }
}
