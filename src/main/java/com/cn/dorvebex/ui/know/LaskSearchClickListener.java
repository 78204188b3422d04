/*
 * Routes a click on LaskActivity's search button by activity.pageIndex. Values 1 and 3 start a
 * keyword search with type "E" or "I" on a new thread, and 2 opens QuestionActivity with the typed
 * text. Any other value does nothing. The activity's searching flag stops a second search from
 * starting while one is running; this class only ever sets it to true. A search starts only when
 * CommonUtils reports a network connection; otherwise an alert with a single neutral button is
 * shown.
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

final class LaskSearchClickListener implements View.OnClickListener {
	
	/**
	 * Shared with the dialog listeners, which receive this object rather than the activity.
	 */
	final LaskActivity activity;
	
	private final EditText searchInput;
	
	LaskSearchClickListener(LaskActivity activity, EditText searchInput) {
		this.activity = activity;
		this.searchInput = searchInput;
	}
	
	@Override
	public final void onClick(View v) {
		switch (activity.pageIndex) {
		case 1:
			// While a search is in progress, a click in this case has no effect at all.
			if(!activity.searching){
				if(CommonUtils.isNetworkConnected(activity)) {
					// Trimmed so that input made only of spaces counts as no keyword and gets the
					// toast below instead of a request.
					String s = searchInput.getText().toString().trim();
					if(!s.equals("")) {
						// The task and thread are kept on the activity so they can be reached
						// after this click returns. The task is handed to a ProgressRunnable,
						// which runs on the new thread.
						activity.searchTask = new SearchQuestionTask(activity, "E", s);
						activity.searchThread = new Thread(new ProgressRunnable(activity, activity.searchTask));
						activity.searchThread.start();
						// Set only after start() returns, so a failure while building or starting
						// the thread leaves the flag clear.
						activity.searching = true;
					}else{
						Toast.makeText(activity, "\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57", Toast.LENGTH_LONG).show();
					}
				}
				else {
					AlertDialog.Builder b = new AlertDialog.Builder(activity);
					b.setTitle("\u6ca1\u6709\u53ef\u7528\u7684\u7f51\u7edc\u8fde\u63a5");
					b.setNeutralButton("\u786e\u5b9a", new ExitDialogListener(this)).
					show();
				}
			}
			break;
		case 2:
			if(HandheldContext.currentUser == null){
				Toast.makeText(activity, "\u6570\u636e\u521d\u59cb\u5316\u4e2d,\u8bf7\u7a0d\u5019", Toast.LENGTH_LONG).show();
			}else{
				// The null check above guards the getNickname call. Unlike the search cases, the
				// raw untrimmed input is passed as searchTitle.
				Intent intent = new Intent(activity, QuestionActivity.class);
				Bundle b = new Bundle();
				b.putString("searchTitle", searchInput.getText().toString());
				b.putString("userName", HandheldContext.currentUser.getNickname());
				intent.putExtras(b);
				activity.startActivity(intent);	
			}
			break;
		case 3:
			if(!activity.searching){
				if(CommonUtils.isNetworkConnected(activity)) {
					String s = searchInput.getText().toString().trim();
					if(!s.equals("")) {
						// Same flow as case 1, differing only in the search type and the dialog's
						// button listener.
						activity.searchTask = new SearchQuestionTask(activity, "I", s);
						activity.searchThread = new Thread(new ProgressRunnable(activity, activity.searchTask));
						activity.searchThread.start();
						activity.searching = true;
					}else {
						Toast.makeText(activity, "\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57", Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder b = new AlertDialog.Builder(activity);
					b.setTitle("\u6ca1\u6709\u53ef\u7528\u7684\u7f51\u7edc\u8fde\u63a5");
					b.setNeutralButton("\u786e\u5b9a", new ConfirmDialogListener2(this)).
					show();
				}
			}
			break;
		}
	}
	
}
