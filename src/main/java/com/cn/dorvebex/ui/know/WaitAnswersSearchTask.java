/*
 * Searches questions off the UI thread for WaitAnswersActivity and shows the matches.
 * doInBackground posts the user id, page "1", search text, search type and login account number,
 * parses the reply into a QuestionList and returns it. onPostExecute either toasts that there is
 * no data or opens SearchQuestionActivity with the list, the search key and a type flag from
 * initialTab. It then clears activity.busy and interrupts activity.thread.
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
final class WaitAnswersSearchTask extends AsyncTask<Object, Object, Object> {
    String searchType;
    String searchStr;
    /**
     * Holds the parsed list for doInBackground's return value; set to null whenever the request or
     * parsing throws.
     */
    private QuestionList result;

	final WaitAnswersActivity activity;

    WaitAnswersSearchTask(WaitAnswersActivity waitAnswersActivity, String searchType,
			String searchStr) {
    	activity = waitAnswersActivity;
		this.searchStr = searchStr;
		this.searchType = searchType;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("account_id",
                    HandheldContext.currentUser.getUserId()));
            nameValuePairs.add(new BasicNameValuePair("currentPage", "1"));
            nameValuePairs.add(new BasicNameValuePair("searchStr",searchStr));
            nameValuePairs.add(new BasicNameValuePair("searchType",searchType));
            // Unlike the user-id parameter, the login account number is sent as accNbr.
            nameValuePairs.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            String str =  CommonUtils.postWithCityParams(
                    "http://knowledge.example:8006/knowledgeLibrary/searchQuestions.action",
                    nameValuePairs);
            result = QuestionList.parseQuestions(str);
		} catch (Exception e) {
			result = null;
		}
		// Returned so that AsyncTask passes it to onPostExecute on the UI thread.
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		QuestionList result2 = (QuestionList) result;
		// A null result, from any exception in the background, and an empty list both show the
		// no-data toast.
		if(result2 == null || result2.getQuestions().size() <= 0) {
			Toast.makeText(this.activity,"暂时没有相应数据", Toast.LENGTH_LONG).show();
		} else {
			if (result2.getQuestions().size() > 0) {
				Intent intent = new Intent(this.activity,SearchQuestionActivity.class);
				Bundle bundlem = new Bundle();
				bundlem.putSerializable("datas", result2);
				// initialTab 1 stores searchType true and 3 stores false; tab 2 or any other value
				// adds no searchType entry.
				if (this.activity.initialTab == 1) {
					bundlem.putBoolean("searchType", true);
				} else if(this.activity.initialTab == 3) {
					bundlem.putBoolean("searchType", false);
				}
				bundlem.putString("searchKey", searchStr);
				intent.putExtras(bundlem);
				this.activity.startActivity(intent);
			} else {
				Toast.makeText(this.activity,"暂时没有相应数据", Toast.LENGTH_LONG).show();
			}
		}
		// Runs after either branch, so the busy flag is always reset and the thread interrupted
		// once results are handled.
		this.activity.busy = false;
		this.activity.thread.interrupt();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
