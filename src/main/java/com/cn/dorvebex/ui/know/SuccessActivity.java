/*
 * Confirmation screen shown after a question is posted. It wires its buttons to GoAskListener,
 * GoSearchListener and GoQuestionListener, plus a type selector and a search box, and every
 * listener receives this activity. Back presses close it unless the task field holds a task that
 * is neither cancelled nor finished. In that case the task is cancelled, the progress bar is
 * reset, thread is interrupted and running is cleared.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.parent.SecondePageParentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuccessActivity extends SecondePageParentActivity{
	/**
	 * buildImageList pairs icons and titles by index, so icons needs at least as many entries as
	 * titles.
	 */
	private int[] icons = { R.drawable.daan_1, R.drawable.tiwen_1,
			R.drawable.huida_1 };
	private String[] titles = {"搜答案","提问","回答"};
	int defaultIndex =2;
	@Override
	public final List buildImageList() {
		List list = new ArrayList();
		int len = titles.length;
		for (int i = 0; i < len; i++) {
			Map map = new HashMap();
			map.put("imageView", icons[i]);
			map.put("text", titles[i]);
			list.add(map);
		}
		return list;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though a search input is
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.success);
		EditText searchInput = (EditText)findViewById(R.id.searchContentId);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		backButton=(Button)findViewById(R.id.backId);
		backButton.setOnClickListener(new GoAskListener(this));
		submitButton=(Button)findViewById(R.id.submitId);
		submitButton.setOnClickListener(new GoSearchListener(this));
		this.findViewById(R.id.askAQuestionId).setOnClickListener(new GoQuestionListener(this));
		ImageView locationImage = (ImageView) findViewById(R.id.lask_select_id);
		locationImage.setImageResource(R.drawable.tiwen);
		locationImage.setOnClickListener(new SuccessTypeSelectClickListener(this,locationImage));
		findViewById(R.id.queryId).setOnClickListener(new SuccessSearchClickListener(this,searchInput));
		super.setupHeader("提问成功",0);
	}

	

	private Button backButton,submitButton;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Without an active task, back closes the screen and is consumed. With one, the task is
		// cancelled and the key still falls through to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(null==task){
				finish();
				return true;
			}
			if(task.isCancelled()||task.getStatus().equals(AsyncTask.Status.FINISHED)){
				finish();
				return true;
			}
			task.cancel(true);
			progressBar.setProgress(0);
			// Assumes thread was set together with task.
			thread.interrupt();
			running=false;
		}
		return super.onKeyDown(keyCode, event);
	}
	ProgressBar progressBar;
	Thread thread;
	
	AsyncTask task;
	PopupWindow popupWindow;
	boolean running = false;
	int pageNo =1;
	QuestionList questionList;
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private static int requestCode = 100+1;
	Handler handler = new ProgressHandler2(this);
	
	
	

	@Override
	protected final void onBackClicked() {
		if(null==task) finish();
		else if(task.isCancelled()||task.getStatus().equals(AsyncTask.Status.FINISHED)) finish();
		else{
			task.cancel(true);
			progressBar.setProgress(0);
			thread.interrupt();
			running=false;
		}
		
	}

	

}
