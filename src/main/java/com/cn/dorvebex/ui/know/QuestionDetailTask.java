/*
 * Loads one question's detail on a background thread, then opens a screen chosen by whether the
 * question is resolved. doInBackground calls loadQuestionContent, which posts contentId, the
 * current user id and the login account number, then parses the reply into the detail field. Any
 * exception leaves that field null. onPostExecute runs afterwards on the UI thread and reads the
 * field. It passes the detail as a parcelable "questionDetails" extra to ResolvedQuestionActivity
 * or WaitAnswersActivity, or shows a busy toast. It then interrupts the activity's thread and
 * clears detailLoading.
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

/**
 * 加载问题内容的异步任务
 * 
 */
@SuppressWarnings("rawtypes")
final class QuestionDetailTask extends AsyncTask {
	String contentId;
	final SearchQuestionActivity activity;
/**
 * Written by the background step and read by onPostExecute; null means the request or the parse
 * failed.
 */
private QuestionDetail detail;

	QuestionDetailTask(SearchQuestionActivity activity, String contentId) {
		this.activity = activity;
		this.contentId = contentId;
	}

	private void loadQuestionContent() {
		try {
			// 设置参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("contentId", contentId));
			params.add(new BasicNameValuePair("account_id", HandheldContext.currentUser
					.getUserId()));
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			// 发送请求、也有可能是联网失败
			String jsonResponse = CommonUtils
					.postWithCityParams(
							"http://service.example:8006/knowledgeLibrary/getQuestionByContentId.action",
							params);
			detail = QuestionDetail.fromJson(jsonResponse);
		} catch (Exception e) {
			e.printStackTrace();
			// With detail null, onPostExecute shows the busy toast instead of opening a page.
			detail = null;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		/*
		 * 在后台线程中执行
		 */
		loadQuestionContent();
		// The outcome travels in the detail field, so onPostExecute ignores its argument.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Only the exact string "true" counts as resolved; any other status goes to the waiting
		// page.
		if (detail != null) {
			// 判断是否已经解决
			if (detail.getAnswer().getQuestionStatus().equals("true")) {
				/*
				 * 已解决，跳转到已解决页面
				 */
				Intent intent = new Intent(activity,
						ResolvedQuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("questionDetails", detail);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				/*
				 * 未解决
				 */
				Intent intent = new Intent(activity,
						WaitAnswersActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("questionDetails", detail);
				// isAnswered is true exactly when the answer carries a non-null getMyAnswer.
				bundle.putBoolean(
						"isAnswered",
						detail.getAnswer().getMyAnswer() == null ? false
								: true);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		} else {
			Toast.makeText(activity, "系统繁忙请稍后再试！", Toast.LENGTH_LONG).show();
		}
		/*
		 * 中断线程，回收资源
		 */
		activity.thread.interrupt();
		/*
		 * 加载完毕
		 */
		activity.detailLoading = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
