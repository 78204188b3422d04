/*
 * Handles the search button on SelectActivity according to defaultIndex, which the type popup sets
 * to 1, 2 or 3. Modes 1 and 3 start a keyword search only when no search is running, the network
 * is up and the trimmed text is non-empty: they create a SearchTask with type "E" for 1 or "I" for
 * 3, run it on a ProgressRunnable3 thread and set running. Mode 2 opens QuestionActivity instead.
 * Any other index does nothing.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.util.CommonUtils;

final class SearchClickListener implements android.view.View.OnClickListener {

	private final EditText searchText;
	final SelectActivity activity;

	SearchClickListener(SelectActivity activity, EditText searchText) {
		this.activity = activity;
		this.searchText = searchText;
	}

	@Override
	public final void onClick(View v) {
		switch (activity.defaultIndex) {
		case 1:
			// A click is ignored while running is true; SearchTask.onPostExecute clears the flag.
			if (activity.running) {

			} else {

				if (CommonUtils.isNetworkConnected(activity)) {
					String title = searchText.getText().toString().trim();

					// Whitespace-only input trims to empty and gets the keyword toast instead of a
					// search.
					if (!title.equals("")) {

						activity.task = new SearchTask(activity, "E", title);
						activity.searchThread = new Thread(new ProgressRunnable3(activity,
								activity.task));
						activity.searchThread.start();
						// running is set on the UI thread right after the thread starts, so a
						// second click before the task finishes falls into the ignored branch.
						activity.running = true;
					} else {

						Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("没有可用的网络连接");
					builder.setNeutralButton("确定",
							new SearchNoNetworkListener(this)).show();
				}
			}
			break;
		case 2:
			// currentUser is null until user data is loaded; checking it first avoids a null
			// dereference when reading the nickname.
			if (null == HandheldContext.currentUser) {
				Toast.makeText(activity, "数据初始化中,请稍候", Toast.LENGTH_LONG).show();
				break;
			}
			Intent intent = new Intent(activity, QuestionActivity.class);
			Bundle bundle = new Bundle();
			// Unlike the search modes, the text is sent untrimmed and may be empty.
			bundle.putString("searchTitle", searchText.getText().toString());
			bundle.putString("userName", HandheldContext.currentUser.getNickname());
			intent.putExtras(bundle);
			// 运行 Activity
			activity.startActivity(intent);
			break;
		case 3:
			if (activity.running) {
			} else {
				if (CommonUtils.isNetworkConnected(activity)) {
					String title = searchText.getText().toString().trim();

					if (!title.equals("")) {

						activity.task = new SearchTask(activity, "I", title);
						activity.searchThread = new Thread(new ProgressRunnable3(activity,
								activity.task));
						activity.searchThread.start();
						activity.running = true;
					} else {
						Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_LONG).show();
					}

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("没有可用的网络连接");
					builder.setNeutralButton("确定",
							new SearchNoNetworkRetryListener(this)).show();
				}
			}
			break;
		}
	}
}
