/*
 * Handles a tap on a hot-question row: stores the row's id as LaskActivity.cachedKey, then either
 * starts a QuestionDetailTask2 wrapped in a ProgressRunnable on a new thread, or shows a
 * no-network alert.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.view.View;

import com.cn.dorvebex.util.CommonUtils;

final class ProblemClickListener implements View.OnClickListener {
		final HotProblemLoadTask task;
		ProblemClickListener(HotProblemLoadTask defaultExecuteTask) {
			this.task = defaultExecuteTask;
		}

		public final void onClick(View view) {
			// While a detail load is in progress, further taps are ignored; searching is set only
			// after the thread has been started.
			if (task.activity.searching)
				return;

			LaskActivity.cachedKey = String.valueOf(view.getId());
			// 检查是否有可用的网络连接
			if (CommonUtils.isNetworkConnected(task.activity)) {
				task.activity.searchTask = new QuestionDetailTask2(
						task.activity, LaskActivity.cachedKey);
				task.activity.searchThread = new Thread(new ProgressRunnable(
						task.activity ,task.activity.searchTask));
				task.activity.searchThread.start();
				task.activity.searching = true;
				task.activity.isAnswered = false;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(task.activity)
						.setTitle("没有可用的网络连接")
						.setNeutralButton("确定",
								new NetworkDialogListener(this));
				builder.show();
			}
		}
	}
