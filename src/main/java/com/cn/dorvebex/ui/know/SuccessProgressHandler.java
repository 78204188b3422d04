/*
 * Drives the activity's progress bar from handler messages, using the activity's pageNo field as
 * the running counter. A message whose what is 89 resets both bar and counter to zero; every other
 * value shows the counter and then advances it.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class SuccessProgressHandler extends Handler {
	final WaitAnswersActivity activity;

    SuccessProgressHandler(WaitAnswersActivity waitAnswersActivity) {
    	activity = waitAnswersActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //如果消息是89的时候，重新把进度清零
            case 89:
                this.activity.progressBar.setProgress(0);
                this.activity.pageNo = 0;
                break;
            //当前进度给进度条设置
            default:
            	// The bar shows the value before the increment; a sender posting what values 0
            	// through 89 in order moves the bar from 0 up to 88, then resets it.
            	this.activity.progressBar.setProgress(this.activity.pageNo);
            	this.activity.pageNo++;
            	break;
        }
        super.handleMessage(msg);
    }
}
