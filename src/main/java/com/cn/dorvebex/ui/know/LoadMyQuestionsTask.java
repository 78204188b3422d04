/*
 * Loads one page of the current user's asked questions in the background and appends it to
 * MyQuestionsActivity's list. onPreExecute shows the loading view and raises searching and
 * isLoading. doInBackground posts the request and stores the parsed page in activity.questionData.
 * onPostExecute or onCancelled then lower the flags, hide the loading view and decide hasMore. All
 * state passes through the activity's fields, and its items list is what MyAnswerAdapter renders.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.view.View;

import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class LoadMyQuestionsTask extends AsyncTask {
	final MyQuestionsActivity activity;

	public LoadMyQuestionsTask(MyQuestionsActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	private int page;

	/**
	 * Returns 0 on success and 1 when any step throws; on failure questionData is set to null, and
	 * onPostExecute checks that null rather than the returned code.
	 */
	private Integer loadMyQuestions() {
		int result = 0;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("account_id",
					HandheldContext.currentUser.getUserId()));
			params.add(new BasicNameValuePair("currentPage", String
					.valueOf(this.page)));
			// dataCount is an empty string on the first load, before any page has been parsed;
			// after that it sends the page count from the previous response.
			params.add(new BasicNameValuePair("dataCount", activity.questionData == null ? ""
					: String.valueOf(activity.questionData.getPageCount())));
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String response = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/getMyAskQuesList.action",
							params);
			activity.questionData = QuestionList.parseQuestions(response);
		} catch (Exception e) {
			e.printStackTrace();
			activity.questionData = null;
			result = 1;
		}
		return result;
	}

	protected final Object doInBackground(Object... args) {
		return loadMyQuestions();
	}

	protected final void onCancelled() {
		activity.isLoading = false;
		activity.hasMore = true;
		activity.searching = false;
		activity.loadingLayout.setVisibility(View.GONE);

		int count = activity.items.size();
		if (count == 0) {
			activity.finish();
		}

		// Scrolls back ten rows from the end of the loaded list; for example, 25 items selects row
		// 15.
		activity.listView.setSelection(count - 10);
	}

	protected final void onPostExecute(Object result) {
		activity.searching = false;
		activity.isLoading = false;
		activity.loadingLayout.setVisibility(View.GONE);
		if (activity.questionData != null) {
			// Pages are taken as ten items. A page of 7 marks the last page, while a page of
			// exactly 10 allows another request.
			if (activity.questionData.getQuestions().size() < 10) {
				activity.hasMore = false;
			} else {
				activity.hasMore = true;
			}
			if (activity.questionData.getQuestions().size() == 0) {
				activity.showError("暂时没有相关数据！");
			} else {
				activity.items.addAll(activity.questionData.getQuestions());
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			activity.hasMore = false;
			activity.showError("系统繁忙，请稍后再试");
		}
	}

	protected final void onPreExecute() {
		activity.searching = true;
		activity.isLoading = true;
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
	}
}
