/*
 * Runs a keyword search over questions for MyQuestionsActivity and opens SearchQuestionActivity
 * with the results. The constructor takes the search type and keyword. doInBackground posts them
 * for page 1 and returns the parsed QuestionList, or null when any step throws. onPostExecute then
 * either shows a no-data toast or starts the results screen.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class SearchQuestionsTask extends AsyncTask {
	final MyQuestionsActivity activity;

	SearchQuestionsTask(MyQuestionsActivity activity, String searchType,
			String searchKey) {
		this.activity = activity;
		this.searchKey = searchKey;
		this.searchType = searchType;
	}

	String searchKey;
	String searchType;
	private QuestionList result;

	protected final Object doInBackground(Object... args) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("account_id",
					HandheldContext.currentUser.getUserId()));
			params.add(new BasicNameValuePair("currentPage", "1"));
			params.add(new BasicNameValuePair("searchStr", this.searchKey));
			params.add(new BasicNameValuePair("searchType", this.searchType));
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String response = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/searchQuestions.action",
							params);
			result = QuestionList.parseQuestions(response);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	protected final void onPostExecute(Object args) {
		QuestionList questionDatas = (QuestionList) args;
		// A failed request and an empty result both end in the same toast.
		if (questionDatas == null || questionDatas.getQuestions().size() <= 0) {
			Toast.makeText(activity, "暂时没有相应数据", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, SearchQuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("datas", questionDatas);
			// The mode is read from offset when results arrive, not when the search started.
			// Offset 1 passes true, 3 passes false, and any other value adds no searchType extra.
			if (activity.offset == 1) {
				bundle.putBoolean("searchType", true);
			} else if (activity.offset == 3) {
				bundle.putBoolean("searchType", false);
			}
			bundle.putString("searchKey", this.searchKey);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

		// Runs whether or not results were found, clearing searching and interrupting loadThread.
		activity.searching = false;
		activity.loadThread.interrupt();
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
