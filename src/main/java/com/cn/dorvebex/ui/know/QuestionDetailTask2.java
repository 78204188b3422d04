/*
 * Fetches one question's details by contentId and opens the screen that fits its state. It is
 * created by AnswerItemClickListener or QuestionItemClickListener, which also set
 * LaskActivity.searching and isAnswered. onPostExecute picks the target activity from the parsed
 * status and isAnswered, then clears searching and interrupts searchThread, so a new row tap is
 * accepted again.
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

final class QuestionDetailTask2 extends AsyncTask {
    final LaskActivity	activity;
    String				contentId;
    private QuestionDetail detail;

    QuestionDetailTask2(final LaskActivity activity, final String contentId) {
        this.activity = activity;
        this.contentId = contentId;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        try {
            List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("contentId", contentId));
            nameValues.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            nameValues.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
            String questionDetailStr = CommonUtils.postWithCityParams(
                            "http://knowledge.example:8006/knowledgeLibrary/getQuestionByContentId.action", nameValues);
            // A request or parse failure prints the stack trace and leaves detail null, so the
            // busy toast is shown instead of a screen.
            detail = QuestionDetail.fromJson(questionDetailStr);
        } catch (Exception e) {
            e.printStackTrace();
            detail = null;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        if (detail != null) {
            // Status "true" opens ResolvedQuestionActivity whichever list the tap came from.
            // Otherwise isAnswered, which is true from the answers list and false from the
            // questions list, chooses between WaitAnswersActivity and WaitQustionActivity.
            if (detail.getAnswer().getQuestionStatus().equals("true")) {
                Intent intent = new Intent(activity, ResolvedQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("questionDetails", detail);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (activity.isAnswered) {
                Intent intent = new Intent(activity, WaitAnswersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("questionDetails", detail);
                // Only this branch adds "isAnswered"; all three branches put the detail under the
                // "questionDetails" key.
                bundle.putBoolean("isAnswered", true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, WaitQustionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("questionDetails", detail);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "系统繁忙请稍后再试！", Toast.LENGTH_LONG).show();
        }
        // Reset on success and failure alike; without it, both click listeners would ignore every
        // later tap.
        activity.searching = false;
        activity.searchThread.interrupt();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

}
