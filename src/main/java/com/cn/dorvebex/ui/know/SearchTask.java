/*
 * Runs one keyword search for SelectActivity. doInBackground posts the user id, page 1, the
 * keyword, the search type and the login account number, then parses the reply into
 * activity.result; on any exception it sets the result to null. onPostExecute opens
 * SearchQuestionActivity when at least one question came back and shows a no-data toast otherwise.
 * In both cases it clears running and interrupts the progress thread.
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

import org.apache.http.message.BasicNameValuePair;

final class SearchTask extends AsyncTask {

	String keyword;

	String searchType;
	final SelectActivity activity;

	SearchTask(SelectActivity activity, String type, String title) {
		this.activity = activity;
		this.keyword = title;
		this.searchType = type;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
			// A null currentUser throws here and lands in the catch, which yields a null result
			// and the no-data toast.
			pairs.add(new BasicNameValuePair("account_id",
					 HandheldContext.currentUser.getUserId()));
			pairs.add(new BasicNameValuePair("currentPage", "1"));
			pairs.add(new BasicNameValuePair("searchStr", keyword));
			pairs.add(new BasicNameValuePair("searchType", searchType));
			pairs.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String json = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/searchQuestions.action",
							pairs);

			QuestionList questions = QuestionList
					.parseQuestions(json);

			// The result is stored on the activity rather than returned, so each search overwrites
			// the previous one.
			activity.result = questions;
		} catch (Exception e) {
			activity.result = null;
		}
		return null;

	}

	@Override
	protected final void onPostExecute(Object result) {

		if (null != activity.result
				&& activity.result.getQuestions().size() > 0) {

			Intent intent = new Intent(activity, SearchQuestionActivity.class);

			Bundle bundle = new Bundle();
			bundle.putSerializable("datas", activity.result);

			// searchType is true for mode 1 and false for mode 3; under any other index the extra
			// is left out.
			if (activity.defaultIndex == 1) {
				bundle.putBoolean("searchType", true);
			} else if (activity.defaultIndex == 3) {
				bundle.putBoolean("searchType", false);
			}
			bundle.putString("searchKey", keyword);

			intent.putExtras(bundle);

			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "暂时没有相应数据", Toast.LENGTH_LONG).show();
		}
		activity.running = false;
		// The interrupt cuts ProgressRunnable3's sleeps short, so its remaining progress messages
		// are sent without delay.
		activity.searchThread.interrupt();
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
