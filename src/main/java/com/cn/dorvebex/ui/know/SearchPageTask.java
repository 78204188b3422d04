/*
 * Fetches one page of search results for SearchQuestionActivity and appends it to the shown list.
 * onPreExecute sets the loading and detailLoading flags and shows the loading layout.
 * doInBackground posts the page number, the key and the type, and replaces activity.searchResult
 * with the parsed page. onPostExecute appends the questions, or shows an error. It sets hasMore,
 * hides the loading layout and clears the flags. onCancelled restores the flags without appending
 * anything.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.view.View;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分页加载搜索结果的异步任务
 */
final class SearchPageTask extends AsyncTask {
	private int pageNumber;
	final SearchQuestionActivity activity;
	public SearchPageTask(SearchQuestionActivity activity, int pageNumber) {
		this.activity = activity;
		this.pageNumber = pageNumber;
	}

	private Integer loadQuestionPage() {
		try {
			// 设置参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// dataCount carries the previous response's page count, or "" before any result.
			// searchType is E when searchAnswers is true, otherwise I.
			params.add(new BasicNameValuePair("account_id", HandheldContext.currentUser
					.getUserId()));
			// 跳转到第几页的参数
			params.add(new BasicNameValuePair("currentPage", String
					.valueOf(pageNumber)));
			// 搜索的关键字
			params.add(new BasicNameValuePair("searchStr", activity.searchKey));
			// 设置数据总条数
			params.add(new BasicNameValuePair("dataCount",
					activity.searchResult == null ? "" : String.valueOf(activity.searchResult.getPageCount())));
			// 类型搜索知识回答还是问题
			params.add(new BasicNameValuePair("searchType",
					activity.searchAnswers ? "E" : "I"));
			// 号码
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String jsonResponse = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/searchQuestions.action",
							params);
			// Each page replaces the previous response, so the next request's dataCount comes from
			// this page.
			activity.searchResult = QuestionList.parseQuestions(jsonResponse);

		} catch (Exception e) {
			activity.searchResult = null;
			// Returns 1 on failure and 0 on success, but onPostExecute checks searchResult, not
			// this code.
			return 1;
		}
		/*
		 * 0表示正常执行，1表示出错
		 */
		return 0;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadQuestionPage();
	}

	@Override
	protected void onCancelled() {
		/*
		 * 可以停止了
		 */
		activity.loading = false;
		activity.hasMore = true;
		activity.detailLoading = false;
		activity.loadingLayout.setVisibility(View.GONE);
		int count = activity.results.size();
		if (count == 0)
			activity.finish();
		// An empty list finishes the activity. With 25 rows the selection moves to row 15, ten
		// rows from the end.
		activity.resultList.setSelection(count - 10);
	}

	@Override
	protected void onPostExecute(Object result) {
		/*
		 * 可以停止了
		 */
		activity.loading = false;
		activity.loadingLayout.setVisibility(View.GONE);
		if (activity.searchResult != null) {
			// A page of 7 questions sets hasMore false. A page of exactly 10 keeps it true, and if
			// the next page is empty it shows "no data" but keeps the rows already shown.
			if (activity.searchResult.getQuestions().size() < 10) {
				activity.hasMore = false;
			} else {
				activity.hasMore = true;
			}

			if (activity.searchResult.getQuestions().size() == 0) {
				activity.showError("暂时没有相关数据！");
			} else {
				// The adapter reads activity.results directly, so it must be notified after the
				// append.
				activity.results.addAll(activity.searchResult.getQuestions());
				activity.resultAdapter.notifyDataSetChanged();
			}
		} else {
			activity.hasMore = false;
			activity.showError("系统繁忙请稍后再试！");
		}
		activity.detailLoading = false;
		// The thread may not exist, so it is interrupted only when set.
		if (activity.thread != null) {
			activity.thread.interrupt();
		}
	}

	@Override
	protected void onPreExecute() {
		activity.loading = true;
		/*
		 * 显示进度条
		 */
		activity.detailLoading = true;
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
	}
}
