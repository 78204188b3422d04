/*
 * Lets the signed-in user write a question. The title is prefilled from the searchTitle extra, and
 * the user's nickname is shown above the form. Separate listener classes, each given this
 * activity, handle submit, next, cancel and the type popup. The submission runs as the task field
 * on the thread field, and handler receives progress updates. Back cancels a task that is still
 * running and only leaves the screen when nothing is running.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionActivity extends SecondePageParentActivity {
	PopupWindow popupWindow;
	EditText titleEdit;
	EditText contentEdit;
	Thread thread;
	QuestionList questionData;
	AsyncTask task;
	ProgressBar progressBar;
	/**
	 * Parallel arrays for the menu built in buildImageList: icons[i] pairs with labels[i].
	 */
	private int[] icons = new int[] { R.drawable.daan_1, R.drawable.tiwen_1,
			R.drawable.huida_1

	};
	private String[] labels = new String[] { "搜答案", "提问", "回答" };
	int defaultType = 2;
	boolean searching = false;
	int page = 1;
	Handler handler = new ProgressHandler(this);

	@Override
	protected final void onBackClicked() {
		// Cancelling leaves the screen open, and a later back press, once the task is cancelled,
		// finishes it; thread is expected to be set whenever task is running.
		if (task != null && !task.isCancelled()
				&& !task.getStatus().equals(AsyncTask.Status.FINISHED)) {
			task.cancel(true);
			progressBar.setProgress(0);
			thread.interrupt();
			searching = false;

		} else
			finish();
	}

	@Override
	public final List buildImageList() {
		List list = new ArrayList();
		for (int i = 0; i < labels.length; i++) {
			Map map = null;
			map = new HashMap();
			map.put("imageView", icons[i]);
			map.put("text", labels[i]);
			list.add(map);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though the form starts with
		// text fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.question);
		EditText speclistSearch_edInput = (EditText) findViewById(R.id.searchContentId);
		TextView userNameTv = (TextView) findViewById(R.id.questionUserNameId);
		// HandheldContext.currentUser must already be set. ResolvedQuestionActivity checks this
		// before launching this screen.
		userNameTv.setText(HandheldContext.currentUser.getNickname());
		titleEdit = (EditText) findViewById(R.id.questionTitleId);
		contentEdit = (EditText) findViewById(R.id.questionContentId);
		// The launching intent must carry extras with a searchTitle entry; the value is converted
		// with toString() before it goes into the title field.
		titleEdit.setText((String) getIntent().getExtras().get("searchTitle")
				.toString());
		ImageView select = (ImageView) findViewById(R.id.lask_select_id);
		select.setImageResource(R.drawable.tiwen);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		select.setOnClickListener(new QuestionTypePopupListener(this, select));
		findViewById(R.id.queryId).setOnClickListener(
				new SubmitClickListener(this, speclistSearch_edInput));
		findViewById(R.id.nextId).setOnClickListener(
				new SelectNextClickListener(this));
		findViewById(R.id.cancelId)
				.setOnClickListener(new FinishClickListener(this));
		super.setupHeader("提问", 0);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With no task, or with one already cancelled or finished, back finishes the screen
			// and returns true, so the key is consumed here.
			if (task != null) {
				if (!task.isCancelled()
						&& !task.getStatus().equals(AsyncTask.Status.FINISHED)) {
					task.cancel(true);
					progressBar.setProgress(0);
					thread.interrupt();
					searching = false;
					// after cancelling, the key still goes to the default handling
				} else {
					finish();
					return true;
				}
			} else {
				finish();
				return true;
			}
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
