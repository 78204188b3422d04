/*
 * Asks the server to raise the reward score of one question from WaitQustionActivity.
 * doInBackground sends the account id, contentId, new score and accNbr, and returns 0 only for
 * returnCode "0"; any other code or exception gives 1. onPostExecute then rewrites scoreText with
 * the score in red, or shows a failure toast. In both cases it clears activity.searching and
 * interrupts activity.worker.
 */
package com.cn.dorvebex.ui.know;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class UpdateRewardTask extends AsyncTask {
    final WaitQustionActivity	activity;
    private String				score;
    private String				contentId;

    public UpdateRewardTask(final WaitQustionActivity activity, final String contentId, final String score) {
        this.activity = activity;
        this.score = score;
        this.contentId = contentId;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        try {
            List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("accountId", HandheldContext.currentUser.getUserId()));
            nameValues.add(new BasicNameValuePair("contentId", contentId));
            nameValues.add(new BasicNameValuePair("score", score));
            nameValues.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            String updateResultStr = CommonUtils.postWithCityParams(
                            "http://knowledge.example:8006/knowledgeLibrary/getUpdateReward.action", nameValues);
            JSONObject object = new JSONObject(updateResultStr);
            String returnCode = object.getString("returnCode");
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
            // The SPANNABLE buffer type is what allows getText() to be cast to Spannable on the
            // next line.
            activity.scoreText.setText("悬赏分:" + score, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) activity.scoreText.getText();
            // The prefix "悬赏分:" is four characters, so the span starts at 4. A score of "50"
            // colors characters 4 to 6, which covers only the digits.
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 4, 4 + score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Toast.makeText(activity, "提高悬赏分成功！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "提高悬赏分失败请稍后再试！", Toast.LENGTH_LONG).show();
        }
        // Reached after both outcomes, so searching is cleared even when the update fails.
        activity.searching = false;
        activity.worker.interrupt();
    }
}
