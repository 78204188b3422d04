/*
 * Sends an accept-best-answer request in the background and reports the outcome. doInBackground
 * posts six form fields and returns 0 only when the JSON reply's returnCode is "0", and 1 on any
 * other result. onPostExecute clears the activity's searching flag and interrupts its progress
 * thread. On success it reloads the question detail with LookAnswerDetailTask when the network is
 * up, or shows a no-network dialog otherwise.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 采纳答案
 */
final class BestAnswerTask extends AsyncTask {
	
	final LookAnswerActivity activity;
	
	String accountId;
	String contentId;
	String score;
	String bestUserId;
	String replay;

	BestAnswerTask(LookAnswerActivity activity,  String id, String contentId,
			String score, String bestUserId, String replay) {
		
		this.activity = activity;
		
		this.accountId = id;
		
		this.contentId = contentId;
		
		this.score = score;

		this.bestUserId = bestUserId;
		
		this.replay = replay;
	}

	protected final Object doInBackground(Object[] arg0) {

		try {
			List params = new ArrayList();
			
			params.add(new BasicNameValuePair("accountId", this.accountId));
			
			params.add(new BasicNameValuePair("contentId", this.contentId));
			
			params.add(new BasicNameValuePair("score", this.score));
			
			params.add(new BasicNameValuePair("bestUserId", this.bestUserId));
			
			params.add(new BasicNameValuePair("replay", this.replay));
			
			params.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
			
			String result =CommonUtils.postWithCityParams("http://service.example:8006/knowledgeLibrary/getBestAnswer.action", params);

			// A non-zero code is thrown into the catch, so a server refusal, a network error and a
			// JSON parse error all give 1.
			if (!"0".equals(new JSONObject(result).getString("returnCode"))) {
				throw new Exception();
			}
		} catch (Exception e) {
			return 1;
		}
		return 0;
	}

	protected final void onPostExecute(Object paramObject) {
		// The flag is cleared before the success branch runs, so the isSearching check below lets
		// the follow-up reload start.
		this.activity.isSearching = false;
		this.activity.searchThread.interrupt();
		if (((Integer) paramObject).intValue() == 0) {
			Toast.makeText(activity, "采纳答案成功！", Toast.LENGTH_SHORT).show();
			if (!this.activity.isSearching) {
				if (CommonUtils.isNetworkConnected(activity)) {
					// Refetches the question detail by its content id and replaces searchTask and
					// searchThread with new instances.
					this.activity.searchTask = new LookAnswerDetailTask(this.activity, activity.questionDetail.getAnswer().getQuestionMsg()
									.getContentId());
					this.activity.searchThread = new Thread(new LookAnswerProgressRunnable(this.activity, activity.searchTask));
					this.activity.searchThread.start();
					this.activity.isSearching = true;
				} else {
					AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
					localBuilder.setTitle("没有可用的网络连接");
					localBuilder.setNeutralButton("确定",
							new BestAnswerDialogListener(this)).show();
				}
			}
		} else {
			Toast.makeText(activity, "采纳答案失败，请稍后再试！",Toast.LENGTH_SHORT).show();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
