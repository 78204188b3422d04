/*
 * Loads the first page of questions the current user has answered and renders them into
 * myAnswersLayout. doInBackground posts the account id, page number and accNbr, parses the reply
 * into activity.answerRequest and returns null, so the data travels through that activity field
 * rather than the task result. onPostExecute builds one row per question, each wired to
 * AnswerItemClickListener, plus a trailing "查看全部" link. That link is handled by
 * ViewAllAnswersClickListener, which reads the same answerRequest field.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class MyAnswersLoadTask2 extends AsyncTask {
    final LaskActivity	activity;

    MyAnswersLoadTask2(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        try {
            List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
            nameValues.add(new BasicNameValuePair("currentPage", String.valueOf(1)));
            nameValues.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            // Any exception in the request or parsing leaves answerRequest null, which
            // onPostExecute treats like an empty list.
            String myAnswerStr = CommonUtils.postWithCityParams(
                            "http://knowledge.example:8006/knowledgeLibrary/getMyAnswerQues.action", nameValues);
            activity.answerRequest = QuestionList.parseQuestions(myAnswerStr);
        } catch (Exception e) {
            activity.answerRequest = null;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // Null and an empty list both skip row building; the progress bar and arrow are still
        // updated below.
        if (activity.answerRequest != null && activity.answerRequest.getQuestions().size() > 0) {
            List<QuestionItem> questionsList = activity.answerRequest.getQuestions();
            int listSize = questionsList.size();
            for (int i = 0; i < listSize; i++) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.linellae);
                View itemView = LayoutInflater.from(activity).inflate(R.layout.lask_list_item, null);
                TextView textId = (TextView) itemView.findViewById(R.id.textId);
                TextView typeId = (TextView) itemView.findViewById(R.id.typeId);
                TextView timeId = (TextView) itemView.findViewById(R.id.timeId);
                textId.setText(questionsList.get(i).getTitle());
                typeId.setText(questionsList.get(i).getQuestionStatus());
                timeId.setText(questionsList.get(i).getCreateTime());
                // The view id carries the contentId and the tag carries the state.
                // AnswerItemClickListener reads both back, with tag "N" meaning review pending.
                itemView.setId(questionsList.get(i).getContentId());
                itemView.setTag(questionsList.get(i).getState());
                itemView.setOnClickListener(new AnswerItemClickListener(this));
                // Each row is followed by a divider image, so n questions add 2n views plus the
                // link. Rows are appended to whatever the layout already holds.
                activity.myAnswersLayout.addView(itemView);
                activity.myAnswersLayout.addView(imageView);
            }
            if (listSize != 0) {
                // 增加“更多”按钮
                TextView moreView = new TextView(activity);
                moreView.setText("查看全部");
                moreView.setTextSize(20);
                moreView.setOnClickListener(new ViewAllAnswersClickListener(this, moreView));
                activity.myAnswersLayout.addView(moreView);
            }
        }
        // Runs whether or not any rows were added.
        activity.answerProgressBar.setVisibility(View.GONE);
        activity.answerImageView.setVisibility(View.VISIBLE);
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

}
