/*
 * Acts on QuestionActivity's submit button according to defaultType, which
 * QuestionTypeItemClickListener sets from the type popup. Types 1 and 3 run the same keyword
 * search with codes "E" and "I", creating a QuestionSearchTask and starting it on a new thread
 * through QuestionProgressRunnable. Type 2 asks for confirmation, after which
 * ConfirmEditDialogListener copies the input into the title field. Any other type does nothing.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.util.CommonUtils;

final class SubmitClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	SubmitClickListener(QuestionActivity activity, EditText searchInput) {
		this.activity = activity;
		this.searchInput = searchInput;
	}

	private final EditText searchInput;

	@Override
	public final void onClick(View v) {
		switch (this.activity.defaultType) {
		case 1:
			// searching blocks a second search while one is in progress, and a click during that
			// time is ignored without feedback.
			if (!this.activity.searching) {
				if (CommonUtils.isNetworkConnected(this.activity)) {
					String searchKey = this.searchInput.getText().toString()
							.trim();
					// The keyword is trimmed, so input made only of spaces gets the prompt toast
					// instead of a search.
					if (!searchKey.equals("")) {
						this.activity.task = new QuestionSearchTask(
								this.activity, "E", searchKey);
						this.activity.thread = new Thread(
								new QuestionProgressRunnable(this.activity,
										this.activity.task));
						this.activity.thread.start();
						this.activity.searching = true;
					} else {
						Toast.makeText(this.activity,
								"请输入搜索关键字",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Without a connection only an alert is shown; its button listener does
					// nothing, and the dialog closes through AlertDialog's own handling.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							this.activity);
					builder.setTitle("没有可用的网络连接");
					builder.setNeutralButton("确定",
							new DismissNetworkAlertListener(this));
					builder.show();
				}
			}

			break;
		// 修改问题
		case 2:
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage("您确定修改问题标题?");
			builder.setNegativeButton("否", new CancelEditDialogListener(this));

			builder.setPositiveButton("是", new ConfirmEditDialogListener(this,
					searchInput));
			builder.create().show();
			break;
		case 3:
			if (!this.activity.searching) {
				if (CommonUtils.isNetworkConnected(this.activity)) {
					String searchKey = this.searchInput.getText().toString()
							.trim();
					if (!searchKey.equals("")) {
						this.activity.task = new QuestionSearchTask(
								this.activity, "I", searchKey);
						this.activity.thread = new Thread(
								new QuestionProgressRunnable(this.activity,
										this.activity.task));
						this.activity.thread.start();
						this.activity.searching = true;
					} else {
						Toast.makeText(this.activity,
								"请输入搜索关键字",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							this.activity);
					builder2.setTitle( "没有可用的网络连接");
					builder2.setNeutralButton("确定",
							new DismissSearchAlertListener(this));
					builder2.show();
				}
			}
			break;
		}
	}
}
