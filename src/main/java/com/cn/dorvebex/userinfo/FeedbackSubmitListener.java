/*
 * Checks the feedback text, shows a progress dialog on the parent activity and queues request 17
 * on HandheldContext, with the text under the feedback key.
 */
package com.cn.dorvebex.userinfo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;

final class FeedbackSubmitListener implements View.OnClickListener
{

	public final void onClick(View view)
	{
		String s = activity.contactInput.getText().toString();
		// The trim test also rejects text made only of whitespace: three spaces have length 3 but
		// trim to an empty string, so they get the same toast.
		if (s.equalsIgnoreCase("") || s.length() == 0
				|| s.trim().length() == 0)
		{
			Toast.makeText(activity.getApplicationContext(), "请填写您的意见", 1).show();
			return;
		}
		
		activity.progressDialog = ProgressDialog.show(activity.getParent(),
				"", "提交中...请稍等");
		ViewState viewstate = new ViewState();
		viewstate.setActivity(activity);
		viewstate.setIndex(17);
		HashMap hashmap = new HashMap();
		hashmap.put("feedback", s);
		viewstate.setParams(hashmap);
		HandheldContext.addItem(viewstate);
	}

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity feedbackactivity1)
	{
	
		activity = feedbackactivity1;
	}
}
