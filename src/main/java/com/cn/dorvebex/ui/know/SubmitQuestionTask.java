/*
 * Submits a question in the background and reports the outcome on the UI thread.
 * SubmitClickListener2 creates it and runs it on a ProgressRunnable3 thread after checking the
 * category, network and score. doInBackground keeps only the returnCode from the reply and
 * swallows any exception. onPostExecute stops the progress thread, clears running and then chooses
 * a toast or SuccessActivity from that code.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RadioButton;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.JsonUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the question with the checked category, activity.title, activity.content and the reward
 * chosen in minuteSpinner.
 */
final class SubmitQuestionTask extends AsyncTask {

	/**
	 * Null until a reply is parsed; a failed post or any exception leaves it null, which
	 * onPostExecute treats as failure.
	 */
	String returnCode;

	final SelectActivity activity;

	SubmitQuestionTask(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {

			ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();

			pairs.add(new BasicNameValuePair("accountId",
					HandheldContext.currentUser.getUserId()));
			// The checked button's tag holds the category id that CategoryLoadTask set when it
			// built the button.
			RadioButton button = (RadioButton) activity
					.findViewById(activity.radioGroup.getCheckedRadioButtonId());
			pairs.add(new BasicNameValuePair("titleType", button.getTag()
					.toString()));

			pairs.add(new BasicNameValuePair("replaycontent", activity.content));

			pairs.add(new BasicNameValuePair("title", activity.title));
			// Removing 分 turns a spinner item such as "20分" into "20".
			pairs.add(new BasicNameValuePair("score", activity.minuteSpinner.getSelectedItem().toString().replace("分", "")));
			pairs.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));

			String json = CommonUtils.postWithCityParams(
					"http://service.example:8006/knowledgeLibrary/getSubmitAskQues.action",
					pairs);

			returnCode = JsonUtil.getJsonValue("returnCode", json);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected final void onCancelled() {
		this.cancel(true);
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {

		
		// The interrupt lets ProgressRunnable3 send its remaining messages without sleeping, and
		// clearing running lets the submit and search buttons start new work.
		activity.searchThread.interrupt();
		activity.running = false;
		// "3" means the question already exists, and null, "" (no JSON reply) or "1" means failure.
		// Any other code opens SuccessActivity.
		if ("3".equals(returnCode)) {
			Toast.makeText(activity, "已经有此问题存在", Toast.LENGTH_LONG).show();
		} else if (returnCode == null || returnCode.equals("") || returnCode.equals("1")) {
			Toast.makeText(activity, "提交失败，请稍后再试", Toast.LENGTH_LONG)
					.show();
		} else {
			Intent intent = new Intent(activity, SuccessActivity.class);

			activity.startActivity(intent);

		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
