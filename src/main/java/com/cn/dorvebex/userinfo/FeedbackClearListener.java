/*
 * Clears the feedback text field when its button is clicked; it does nothing else.
 */
package com.cn.dorvebex.userinfo;

import android.view.View;

final class FeedbackClearListener implements View.OnClickListener
{
	
	final FeedbackActivity activity;

	FeedbackClearListener(FeedbackActivity feedbackactivity)
	{
	
		activity = feedbackactivity;
	}

	public final void onClick(View view)
	{
		activity.contactInput.setText("");
	}
}
