/*
 * Searches questions on the server for LaskActivity and opens the results. doInBackground posts
 * the keyword, search type and page 1, then stores the parsed QuestionList in the activity's
 * rewardRequest; any error stores null instead. onPostExecute opens SearchQuestionActivity when
 * that list is non-empty and shows a no-data toast otherwise. In both cases it then clears the
 * searching flag and interrupts the progress thread.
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

/**
 * 搜索问题
 */
final class SearchQuestionTask extends AsyncTask {

	final LaskActivity activity;
	
	String keyword;
	
	String searchType;

	SearchQuestionTask(LaskActivity activity, String type, String word) {
		this.activity = activity;

		this.keyword = word;

		this.searchType = type;

	}

	protected final Object doInBackground(Object[] arg0) {
		String http = "http://service.example:8006/knowledgeLibrary/searchQuestions.action";
		try {
			// 参数
			List PostData2 = new ArrayList();
			PostData2.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
			// Only the first page of results is requested.
			PostData2.add(new BasicNameValuePair("currentPage", "1"));
			PostData2.add(new BasicNameValuePair("searchStr", this.keyword));
			PostData2.add(new BasicNameValuePair("searchType", searchType));
			PostData2.add(new BasicNameValuePair("accNbr",HandheldContext.loginAccNbr));
			String result = CommonUtils.postWithCityParams(http, PostData2);
			// The result travels through the activity's field rather than the return value, which
			// is always null.
			activity.rewardRequest = QuestionList.parseQuestions(result);
		} catch (Exception e) {
			this.activity.rewardRequest = null;
		}
		return null;
	}

	protected final void onCancelled() {
		this.cancel(true);
		super.onCancelled();
	}

	protected final void onPostExecute(Object obj) {
		if (this.activity.rewardRequest != null
				&& this.activity.rewardRequest.getQuestions().size() > 0) {
			Intent it = new Intent(this.activity,
					SearchQuestionActivity.class);
			Bundle bd = new Bundle();
			bd.putSerializable("datas", this.activity.rewardRequest);
			// Tells the result page which search ran: pageIndex 1 gives true, 3 gives false, and
			// any other value leaves the key out.
			if(this.activity.pageIndex == 1){
				bd.putBoolean("searchType", true);
			}else if(this.activity.pageIndex == 3){
				bd.putBoolean("searchType", false);
			}
			bd.putString("searchKey",keyword);
			it.putExtras(bd);
			this.activity.startActivity(it);
		} else {
			Toast.makeText(this.activity, "暂时没有相应数据", Toast.LENGTH_LONG)
					.show();
		}
		activity.searching = false;
		activity.searchThread.interrupt();
		super.onPostExecute(obj);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
