/*
 * Validates and then starts a question submission from SelectActivity. A category must be checked,
 * and clicks are ignored while a task is running. When offline it shows a no-network dialog.
 * Otherwise it rejects a reward larger than the user's score, and only then launches
 * SubmitQuestionTask on a ProgressRunnable3 thread and sets running.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

final class SubmitClickListener2 implements android.view.View.OnClickListener {

	final SelectActivity activity;

	SubmitClickListener2(SelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		int checkId = activity.radioGroup.getCheckedRadioButtonId();
		// RadioGroup reports -1 when no button is checked.
		if (-1 == checkId) {
			Toast.makeText(activity, "请选择合适的类型", Toast.LENGTH_LONG).show();
			return;
		}
		if (activity.running) {
		} else {
			if (!CommonUtils.isNetworkConnected(activity)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("没有可用的网络连接");
				builder.setNeutralButton("确定", new NoNetworkDialogListener(this))
						.show();
			} else {

				String points = activity.minuteSpinner.getSelectedItem()
						.toString();
				// The score is held as text and parsed here; non-numeric text makes parseInt
				// throw.
				int score = Integer.parseInt(HandheldContext.currentUser.getScore());
				
				// The reward is the number before 分. For a spinner item of "20分" and a score of
				// 15, 15 < 20 shows the toast and nothing is submitted.
				if (score < Integer.parseInt(points.substring(0,
						points.indexOf("分")))) {
					Toast.makeText(activity, "您悬赏的分数不能大于您的积分", Toast.LENGTH_LONG)
							.show();
				} else {
					activity.task = new SubmitQuestionTask(activity);

					activity.searchThread = new Thread(new ProgressRunnable3(activity,
							activity.task));
					activity.searchThread.start();
					activity.running = true;
					
				}
			}
		}

	}

}
