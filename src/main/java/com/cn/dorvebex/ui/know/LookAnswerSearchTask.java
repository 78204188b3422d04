/*
 * Searches questions by keyword for LookAnswerActivity. The background step posts the user id,
 * page 1, the search string, the search type and the account number, and parses the reply into a
 * QuestionList. On the UI thread, a non-empty result opens SearchQuestionActivity with the list,
 * the key and a boolean derived from activity.pageIndex. An empty or failed result shows a toast
 * instead. In both cases the activity's isSearching flag is cleared and its searchThread
 * interrupted.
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

final class LookAnswerSearchTask extends AsyncTask<Object, Integer, QuestionList> {
	
	final LookAnswerActivity activity;
	
	String searchKey;
	String searchType;
	
	private QuestionList searchResult;
	
	LookAnswerSearchTask(LookAnswerActivity activity, String searchType, String searchKey) {
		this.activity = activity;
		this.searchKey = searchKey;
		this.searchType = searchType;
	}
	
	@Override
	protected QuestionList doInBackground(Object... params) {
		try {
			List<NameValuePair> params0 = new ArrayList<NameValuePair>();
			params0.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
			// Only the first page of matches is requested.
			params0.add(new BasicNameValuePair("currentPage", "1"));
			params0.add(new BasicNameValuePair("searchStr", searchKey));
			params0.add(new BasicNameValuePair("searchType", searchType));
			params0.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			
			String json = CommonUtils.postWithCityParams("http://service.example:8006/knowledgeLibrary/searchQuestions.action", params0);
			searchResult = QuestionList.parseQuestions(json);
		} catch (Exception e) {
			// Exceptions, including one from a null currentUser, are swallowed and reported as a
			// null result.
			searchResult  = null;
		}
		
		return searchResult;
	}
	
	@Override
	protected void onPostExecute(QuestionList result) {
		// A null result and a list with zero questions get the same toast.
		if((result != null) && (result.getQuestions().size() > 0)) {
			Intent intent = new Intent(activity, SearchQuestionActivity.class);	
			Bundle b = new Bundle();
			b.putSerializable("datas", result);
			// pageIndex 1 maps to true and 3 maps to false. For any other value the searchType
			// extra is left out entirely.
			if (activity.pageIndex == 1) {
				b.putBoolean("searchType", true);
			} else if (activity.pageIndex == 3) {
				b.putBoolean("searchType", false);
			}
			b.putString("searchKey", searchKey);
			intent.putExtras(b);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "\u6682\u65f6\u6ca1\u6709\u76f8\u5e94\u6570\u636e",Toast.LENGTH_LONG).show();
		}
		activity.isSearching = false;//重置搜索状态
		activity.searchThread.interrupt();//关闭线程
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
}
