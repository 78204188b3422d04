/*
 * Runs a question search off the UI thread for SuccessActivity and opens the results screen.
 * doInBackground sends the current user's id, page "1", the search text and type through
 * CommonUtils.postWithCityParams and stores the parsed QuestionList in activity.questionList.
 * onPostExecute reads that shared field rather than the task result, shows a toast or starts
 * SearchQuestionActivity, then clears activity.running and interrupts activity.thread.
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

/**
 * 搜索问题
 */
final class SuccessSearchTask extends
		AsyncTask<Object, Object, Object> {
	String searchType;
	String searchStr;

	final SuccessActivity activity;

	SuccessSearchTask(SuccessActivity successActivity, String searchType,
			String searchStr) {
		activity = successActivity;
		this.searchStr = searchStr;
		this.searchType = searchType;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// Only the first page is requested, since currentPage is fixed to "1".
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("account_id",
					HandheldContext.currentUser.getUserId()));
			nameValuePairs.add(new BasicNameValuePair("currentPage", "1"));
			nameValuePairs.add(new BasicNameValuePair("searchStr",searchStr));
			nameValuePairs.add(new BasicNameValuePair("searchType",searchType));
			String str = CommonUtils.postWithCityParams(
					"http://knowledge.example:8006/knowledgeLibrary/searchQuestions.action",
					nameValuePairs);
			// 搜索结果保存在 Activity 中
			activity.questionList = QuestionList.parseQuestions(str);
		} catch (Exception e) {
			// Any failure, whether in the request, in parsing or in reading the current user,
			// leaves the field null, which onPostExecute reports as having no data.
			activity.questionList = null;
		}
		// The result travels through activity.questionList, so the returned value goes unused.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Both a null list and an empty question list take the toast path.
		if (activity.questionList == null
				|| activity.questionList.getQuestions().size() <= 0) {
			Toast.makeText(this.activity, "暂时没有相应数据", Toast.LENGTH_LONG).show();
		} else {
			Intent intent2 = new Intent(activity, SearchQuestionActivity.class);
			Bundle bundlem = new Bundle();
			bundlem.putSerializable("datas", activity.questionList);
			// defaultIndex 1 stores searchType true and 3 stores false; any other value puts no
			// searchType entry in the bundle.
			if(activity.defaultIndex == 1){
				bundlem.putBoolean("searchType", true);
			}else if(activity.defaultIndex == 3){
				bundlem.putBoolean("searchType", false);
			}
			bundlem.putString("searchKey", searchStr);
			intent2.putExtras(bundlem);
			activity.startActivity(intent2);
		}
		// Runs on both branches, so the running flag is always cleared and the thread interrupted
		// once results are handled.
		activity.running = false;
		activity.thread.interrupt();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
