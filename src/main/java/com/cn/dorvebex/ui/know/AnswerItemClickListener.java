/*
 * Handles a tap on one row of the my-answers list built by MyAnswersLoadTask2: unless a detail
 * lookup is already running, it shows the review-pending toast, starts a QuestionDetailTask2 for
 * the row, or shows a no-network dialog.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.util.CommonUtils;

final class AnswerItemClickListener implements View.OnClickListener {
    final MyAnswersLoadTask2	owner;

    AnswerItemClickListener(final MyAnswersLoadTask2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // The searching flag stays set until QuestionDetailTask2.onPostExecute clears it, so taps
        // during a lookup are ignored.
        if (!owner.activity.searching) {
            if (CommonUtils.isNetworkConnected(owner.activity)) {
                if (view.getTag().toString().equals("N")) {
                    // 审核中的请求提示
                    Toast.makeText(owner.activity, "审核中", Toast.LENGTH_SHORT).show();
                } else {
                    // MyAnswersLoadTask2 set the row's view id to the question's contentId, so id
                    // 1024 becomes the key "1024".
                    LaskActivity.cachedKey = String.valueOf(view.getId());
                    // 开启请求
                    owner.activity.searchTask = new QuestionDetailTask2(owner.activity, LaskActivity.cachedKey);
                    owner.activity.searchThread = new Thread(new ProgressRunnable(owner.activity, owner.activity.searchTask));
                    owner.activity.searchThread.start();
                    owner.activity.searching = true;
                    // True marks the lookup as coming from the answers list, so
                    // QuestionDetailTask2 opens WaitAnswersActivity for an unresolved question.
                    owner.activity.isAnswered = true;
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                builder.setTitle("没有可用的网络连接");
                builder.setNeutralButton("确定", new AnswerNetworkErrorListener(this)).show();
            }
        }
    }
}
