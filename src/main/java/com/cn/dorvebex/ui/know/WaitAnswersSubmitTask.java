/*
 * Submits the user's answer to a question off the UI thread for WaitAnswersActivity.
 * doInBackground posts the account id, content id, answer text and login account number, reads
 * returnCode from the JSON reply and maps it to 0 for success or 1 for any failure. onPostExecute
 * toasts the outcome, hides the answer layouts on success, then clears activity.busy and
 * interrupts activity.thread.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class WaitAnswersSubmitTask extends AsyncTask<Object, Object, Integer> {

    private String contentId;
    private String content;

	final WaitAnswersActivity activity;

    public WaitAnswersSubmitTask(WaitAnswersActivity waitAnswersActivity, String contentId,
            String content) {
        super();
        this.activity = waitAnswersActivity;
        this.content = content;
        this.contentId = contentId;
    }

    @Override
    protected Integer doInBackground(Object... params) {
        // Starts at 1, so any path that does not reach the success check reports failure.
        int result = 1;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("accountId",
                    HandheldContext.currentUser.getUserId()));
            nameValuePairs.add(new BasicNameValuePair("contentId", contentId));
            nameValuePairs.add(new BasicNameValuePair("mycontent",content));
            nameValuePairs.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            String str = CommonUtils.postWithCityParams(
                    "http://knowledge.example:8006/knowledgeLibrary/getSubmitAnswerQues.action",
                    nameValuePairs);
            JSONObject json = new JSONObject(str);
            // returnCode 为 "0" 表示提交成功
            if("0".equals(json.getString("returnCode"))) {
                result = 0;
            } else {
            	// A non-"0" code is thrown so that it shares the catch path with network and JSON
            	// errors, all ending in result 1.
            	throw new Exception();
            }
        } catch (Exception e) {
            result = 1;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Unboxes the result; doInBackground always returns 0 or 1, so it is never null.
        int result2 = result;
        if (result2 == 0) {
            Toast.makeText(this.activity,"提交回答成功,正在审核中请耐心等待！", Toast.LENGTH_LONG).show();
            // 8 is View.GONE, so both layouts are removed from the layout, not just made
            // invisible.
            this.activity.myAnswerLayout.setVisibility(8);
            this.activity.answerQuestionLayout.setVisibility(8);
        } else {
            Toast.makeText(this.activity,"提交回答失败请稍后再试！", Toast.LENGTH_LONG).show();
        }
        // Reset on both outcomes so a failed submit can be retried.
        this.activity.busy = false;
        this.activity.thread.interrupt();
    }
}
