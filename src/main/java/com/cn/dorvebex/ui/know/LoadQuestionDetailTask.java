/*
 * Fetches the full record of one question by its contentId and opens the screen that matches its
 * answer state. doInBackground posts the id along with the user id and account number, and keeps
 * the parsed QuestionDetail in a field, leaving it null when anything throws. onPostExecute runs
 * on the UI thread and reads that field rather than the returned value, which is always null.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.cn.dorvebex.bean.QuestionDetail;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoadQuestionDetailTask extends AsyncTask {
	final MyQuestionsActivity activity;

	LoadQuestionDetailTask(MyQuestionsActivity activity, String contentId) {
		this.activity = activity;
		this.contentId = contentId;
	}

	String contentId;
	private QuestionDetail questionDetail;

	protected final Object doInBackground(Object... args) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("contentId", this.contentId));
			params.add(new BasicNameValuePair("account_id",
					HandheldContext.currentUser.getUserId()));
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String response = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/getQuestionByContentId.action",
							params);
			questionDetail = QuestionDetail.fromJson(response);
		} catch (Exception e) {
			e.printStackTrace();
			questionDetail = null;
		}

		return null;
	}

	protected final void onPostExecute(Object result) {
		if (questionDetail != null) {
			// A status string of exactly "true" opens ResolvedQuestionActivity. Any other value
			// opens WaitQustionActivity. Both receive the detail as the Parcelable extra
			// questionDetails.
			if (questionDetail.getAnswer().getQuestionStatus().equals("true")) {
				Intent intent = new Intent(activity,
						ResolvedQuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("questionDetails", questionDetail);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, WaitQustionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("questionDetails", questionDetail);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "系统繁忙请稍后再试！", Toast.LENGTH_LONG).show();
		}
		// Runs after both success and failure, interrupting the activity's loadThread and clearing
		// searching.
		activity.loadThread.interrupt();
		activity.searching = false;
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
