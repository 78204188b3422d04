/*
 * Loads one page of the user's answered questions into MyAnswersActivity. onPreExecute marks the
 * activity as loading and shows the footer spinner. The background step posts the user id, page,
 * previous page count and account number, and stores the parsed QuestionList in
 * activity.answerList. onPostExecute appends the questions to activity.answers and refreshes the
 * adapter, or shows an error. A page of fewer than 10 questions sets hasMore false, which ends
 * paging.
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

final class MyAnswersLoadTask extends AsyncTask<Object, Integer, Integer> {
	
	final MyAnswersActivity activity;
	
	private int page;
	
	public MyAnswersLoadTask(MyAnswersActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}
	
	private Integer loadAnswers() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
			params.add(new BasicNameValuePair("currentPage", String.valueOf(page)));
			// dataCount sends the page count of the previously loaded list when one exists.
			params.add(new BasicNameValuePair("dataCount", (activity.answerList == null) ? "" : String.valueOf(activity.answerList.getPageCount())));
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			//提交并获取返回结果
			String json = CommonUtils.postWithCityParams("http://service.example:8006/knowledgeLibrary/getMyAnswerQues.action", params);
			// answerList is written on the background thread and read back in onPostExecute, which
			// judges success from it.
			activity.answerList = QuestionList.parseQuestions(json);
			// The 0 or 1 result is not read by onPostExecute; failure is signalled by answerList
			// being null.
			return 0;
		} catch (Exception e) {
			activity.answerList = null;
			return 1;
		}
	}
	
	@Override
	protected Integer doInBackground(Object... params) {
		return loadAnswers();
	}
	
	@Override
	protected final void onCancelled() {
		// A cancelled load resets the flags so another load can start. With no answers shown yet,
		// the activity is closed.
		activity.isLoading = false;
		activity.hasMore = true;
		activity.clearSearching();
		activity.footerLoadingLayout.setVisibility(View.GONE);
		int count = activity.answers.size();
		if (count == 0) {
			activity.finish();
		}
		// Scrolls ten rows back from the end; for example, 25 answers selects row 15.
		activity.answerListView.setSelection(count-10);
	}
	
	@Override
	protected final void onPostExecute(Integer result) {
		activity.isLoading = false;
		activity.footerLoadingLayout.setVisibility(View.GONE);
		if (activity.answerList != null) {
			// For example, 7 questions set hasMore false and 10 set it true, because the page size
			// is taken to be 10.
			if (activity.answerList.getQuestions().size() < 10) {
				activity.hasMore = false;
			} else {
				activity.hasMore = true;
			}
			// An empty page shows a message and leaves the list unchanged.
			if (activity.answerList.getQuestions().size() == 0) {
				activity.showError("\u6682\u65f6\u6ca1\u6709\u76f8\u5173\u6570\u636e\uff01");
			} else {
				activity.answers.addAll(activity.answerList.getQuestions());
				activity.answerAdapter.notifyDataSetChanged();
			}
		} else {
			// A failed request also stops paging, so scrolling does not retry on its own.
			activity.hasMore = false;
			activity.showError("\u7cfb\u7edf\u7e41\u5fd9\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}
	
	@Override
	protected final void onPreExecute() {
		activity.isLoading = true;
		activity.footerLoadingLayout.setVisibility(View.VISIBLE);
		activity.footerErrorLayout.setVisibility(View.GONE);
	}
	
}
