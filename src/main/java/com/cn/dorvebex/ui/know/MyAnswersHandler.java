/*
 * Drives the activity's progress bar from messages. what 89 resets the bar and the page counter to
 * zero. Any other value shows the current counter and then increments it, so the bar tracks how
 * many messages have arrived rather than msg.what.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class MyAnswersHandler extends Handler {
	
	final MyAnswersActivity activity;
	
	MyAnswersHandler(MyAnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void handleMessage(Message msg) {
    	switch(msg.what){
		case 89:
			activity.progressBar.setProgress(0);
			activity.page = 0;
			break;
		default:
			activity.progressBar.setProgress(activity.page);
			activity.page++;
			break;
		}
    	super.handleMessage(msg);
    }
    
}
