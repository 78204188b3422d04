/*
 * Drives MyQuestionsActivity's progress bar. what 89 resets the bar and pageStart to zero. Any
 * other message shows pageStart and then increments it, so the bar counts the messages received.
 */
package com.cn.dorvebex.ui.know;

import android.os.Handler;
import android.os.Message;

final class MyQuestionsHandler extends Handler {
	
	final MyQuestionsActivity activity;
	
	MyQuestionsHandler(MyQuestionsActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void handleMessage(Message msg) {
    	switch(msg.what){
		case 89:
			activity.progressBar.setProgress(0);
			activity.pageStart = 0;
			break;
		default:
			activity.progressBar.setProgress(activity.pageStart);
			activity.pageStart++;
			break;
		}
    	super.handleMessage(msg);
    }
    
    
}
