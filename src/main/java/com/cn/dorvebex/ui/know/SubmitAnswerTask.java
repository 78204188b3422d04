/*
 * Posts an added answer text for one question from WaitQustionActivity and reports the outcome
 * there. doInBackground returns 0 when the reply JSON has returnCode "0", and 1 for any other code
 * or any exception. onPostExecute unboxes that value and updates the screen or shows a failure
 * toast. It then clears activity.searching and interrupts activity.worker.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class SubmitAnswerTask extends AsyncTask {
    final WaitQustionActivity	activity;
    private String				content;
    private String				contentId;

    public SubmitAnswerTask(final WaitQustionActivity activity, final String contentId, final String content) {
        this.activity = activity;
        this.content = content;
        this.contentId = contentId;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        try {
            List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("accountId", HandheldContext.currentUser.getUserId()));
            nameValues.add(new BasicNameValuePair("contentId", contentId));
            nameValues.add(new BasicNameValuePair("addcontent", content));
            nameValues.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            String answerResultStr = CommonUtils.postWithCityParams(
                            "http://knowledge.example:8006/knowledgeLibrary/getAddedAskQues.action", nameValues);
            JSONObject object = new JSONObject(answerResultStr);
            String returnCode = object.getString("returnCode");
            // A reply such as {"returnCode":"1"} gives 1. A reply without returnCode makes
            // getString throw, and the catch also turns that into 1.
            if ("0".equals(returnCode)) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    protected final void onPostExecute(final Object result) {
        if (((Integer) result).intValue() == 0) {
            // On success, the submitted text replaces contentText and contentLayout is hidden.
            activity.contentText.setText(content);
            activity.contentLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "提交回答成功！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "提交回答失败请稍后再试！", Toast.LENGTH_LONG).show();
        }
        // Runs after both outcomes, so searching never stays set once a reply or failure has been
        // handled.
        activity.searching = false;
        activity.worker.interrupt();
    }
}
