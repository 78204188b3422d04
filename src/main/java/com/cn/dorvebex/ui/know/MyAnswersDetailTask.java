/*
 * Fetches one question's detail by content id for MyAnswersActivity. It opens
 * ResolvedQuestionActivity when the answer status is "true", and otherwise opens
 * WaitAnswersActivity marked as answered. Unlike the LookAnswer version, it leaves the activity
 * open and resets its search state through clearSearching. The result is passed from
 * doInBackground to onPostExecute in the detail field, not through the return value.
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

final class MyAnswersDetailTask extends AsyncTask<Object, Integer, String> {
	
	final MyAnswersActivity activity;
	
	String contentId;
	private QuestionDetail detail;
	
	MyAnswersDetailTask(MyAnswersActivity activity, String contentId) {
		super();
		this.activity = activity;
		this.contentId = contentId;
	}
	
	@Override
	protected String doInBackground(Object... params) {
		try {
			List<NameValuePair> params0 = new ArrayList<NameValuePair>(); 
			params0.add(new BasicNameValuePair("contentId", contentId));
			// A null currentUser throws here and ends in the catch below with detail null.
			params0.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
			params0.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			String json = CommonUtils.postWithCityParams("http://service.example:8006/knowledgeLibrary/getQuestionByContentId.action", params0);
			detail = QuestionDetail.fromJson(json);
		} catch (Exception e) {
			e.printStackTrace();
			// A null detail makes onPostExecute show the busy toast.
			detail = null;
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (detail != null) {
			if (detail.getAnswer().getQuestionStatus().equals("true")) {
				Intent intent = new Intent(activity, ResolvedQuestionActivity.class);
				Bundle b = new Bundle();
				b.putParcelable("questionDetails", detail);
				intent.putExtras(b);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, WaitAnswersActivity.class);
				Bundle b = new Bundle();
				b.putParcelable("questionDetails", detail);
				// This flag is the only extra that differs from the resolved branch.
				b.putBoolean("isAnswered", true);
				intent.putExtras(b);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "\u7cfb\u7edf\u7e41\u5fd9\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01",Toast.LENGTH_LONG).show();
		}
		// Runs after any screen is started, so the searching thread is stopped and the state reset
		// even when the request failed.
		activity.searchThread.interrupt();//关闭线程
		activity.clearSearching();
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
}
