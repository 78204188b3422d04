/*
 * Searches from ResolvedQuestionActivity in the background and opens SearchQuestionActivity with
 * the hits. performSearch asks for page 1 using the key and type given at construction. The parsed
 * list stays in this task and is returned from doInBackground, so onPostExecute receives it as its
 * argument. The activity's state is not shared here.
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

@SuppressWarnings("rawtypes")
final class ResolvedSearchTask extends AsyncTask {
private QuestionList result;
	String searchKey;
	String searchType;
final ResolvedQuestionActivity activity;
	ResolvedSearchTask(ResolvedQuestionActivity activity, String searchType, String key) {
		this.activity = activity;
		this.searchKey = key;
		this.searchType = searchType;
	}

	private void performSearch() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("account_id", HandheldContext.currentUser
					.getUserId()));
			params.add(new BasicNameValuePair("currentPage", "1"));
			params.add(new BasicNameValuePair("searchStr", searchKey));
			params.add(new BasicNameValuePair("searchType", searchType));
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String jsonResponse = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/searchQuestions.action",
							params);
			// Keeps the list private to this task, so concurrent tasks don't overwrite each
			// other's results.
			result = QuestionList.parseQuestions(jsonResponse);
		} catch (Exception e) {
			result = null;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		performSearch();
		// The returned list is what onPostExecute gets; null here means the request or the parse
		// failed.
		return result;
	}

	@Override
	protected void onPostExecute(Object obj) {
		// This local shadows the field; both hold the same object once doInBackground has
		// returned.
		QuestionList result = (QuestionList) obj;
		// Opening the results needs at least one question; an empty list and a failure both show
		// the "no data" toast.
		if (result != null && result.getQuestions().size() > 0) {
			Intent intent = new Intent(activity, SearchQuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("datas", result);
			// offset 1 sends searchType true and 3 sends false; any other offset leaves the extra
			// out.
			if (activity.offset == 1) {
				bundle.putBoolean("searchType", true);
			} else if (activity.offset == 3) {
				bundle.putBoolean("searchType", false);
			}
			bundle.putString("searchKey", searchKey);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "暂时没有相应数据", Toast.LENGTH_LONG).show();
		}
		// Cleared before searchThread is interrupted so a new search can start.
		activity.searching = false;
		/*
		 * 中断线程，回收资源
		 */
		activity.searchThread.interrupt();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
