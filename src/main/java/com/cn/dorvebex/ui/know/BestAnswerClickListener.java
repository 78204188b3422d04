/*
 * Starts accepting the clicked answer as the best one. It builds a BestAnswerTask from the current
 * user, the answer's block and account ids, and the question's score and detail text. It then runs
 * the task through LookAnswerProgressRunnable on a new thread and marks the activity as searching.
 */
package com.cn.dorvebex.ui.know;

import android.view.View;

import com.cn.dorvebex.bean.AnswerBean;
import com.cn.dorvebex.context.HandheldContext;

final class BestAnswerClickListener implements View.OnClickListener {

	final LookAnswerActivity activity;

	private final AnswerBean answer;

	BestAnswerClickListener(LookAnswerActivity activity, AnswerBean bean) {
		this.activity = activity;
		this.answer = bean;
	}

	public final void onClick(View paramView) {
		// The score and replay values come from the question held by the activity, not from the
		// clicked answer.
		this.activity.searchTask = new BestAnswerTask(activity, 
				HandheldContext.currentUser.getUserId(), this.answer.getContentBlockId(),
				this.activity.questionDetail.getAnswer().getQuestionMsg().getScore(),
				this.answer.getAccountId(),
				this.activity.questionDetail.getAnswer().getQuestionMsg().getQuestionDetail());

	    this.activity.searchThread = new Thread(new LookAnswerProgressRunnable(this.activity, activity.searchTask));
		this.activity.searchThread.start();
		this.activity.isSearching = true;
	}
}
