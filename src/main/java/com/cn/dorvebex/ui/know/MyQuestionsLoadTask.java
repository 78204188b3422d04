/*
 * Loads the first page of questions the current user has asked and renders them into
 * myQuestionsLayout, in the same way as MyAnswersLoadTask2 but with a different endpoint and
 * different target views. The parsed reply is stored in activity.questionRequest from the
 * background thread and read back in onPostExecute. OpenQuestionsListener later passes that same
 * object to MyQuestionsActivity, and each row opens details through QuestionItemClickListener.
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

final class MyQuestionsLoadTask extends AsyncTask {
    final LaskActivity	activity;

    MyQuestionsLoadTask(final LaskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object... arg0) {
        try {
            List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("account_id", HandheldContext.currentUser.getUserId()));
            nameValues.add(new BasicNameValuePair("currentPage", String.valueOf(1)));
            nameValues.add(new BasicNameValuePair("accNbr", HandheldContext.loginAccNbr));
            // Any exception leaves questionRequest null. Here, only null skips rendering; an empty
            // list simply produces no rows.
            String questionsList = CommonUtils.postWithCityParams(
                            "http://knowledge.example:8006/knowledgeLibrary/getMyAskQuesList.action", nameValues);
            activity.questionRequest = QuestionList.parseQuestions(questionsList);
        } catch (Exception e) {
            activity.questionRequest = null;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        if (activity.questionRequest != null) {
            List<QuestionItem> questionsList = activity.questionRequest.getQuestions();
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
                // Storing the contentId as the view id and the state as the tag lets
                // QuestionItemClickListener start the detail request, or show the review-pending
                // toast for "N".
                itemView.setId(questionsList.get(i).getContentId());
                itemView.setTag(questionsList.get(i).getState());
                itemView.setOnClickListener(new QuestionItemClickListener(this));
                activity.myQuestionsLayout.addView(itemView);
                // A divider image follows each row, so three questions add six views to the
                // layout, plus the link added below.
                activity.myQuestionsLayout.addView(imageView);
            }
            // The "查看全部" link appears only when at least one question came back.
            if (listSize != 0) {
                // 增加“更多”按钮
                TextView moreView = new TextView(activity);
                moreView.setText("查看全部");
                moreView.setTextSize(20);
                moreView.setOnClickListener(new OpenQuestionsListener(this));
                activity.myQuestionsLayout.addView(moreView);
            }
        }
        // The spinner is hidden and askImageView is shown whether or not any rows were added.
        activity.questionProgressBar.setVisibility(View.GONE);
        activity.askImageView.setVisibility(View.VISIBLE);
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

}
