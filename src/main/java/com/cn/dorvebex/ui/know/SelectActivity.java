/*
 * Screen for completing a question before it is submitted. It reads title and content from the
 * launching intent, starts a CategoryLoadTask right away, and offers a reward spinner, a radio
 * group, and back and submit buttons whose listeners receive this activity. Back handling looks
 * only at the task field: with none, or with one already cancelled or finished, the activity
 * closes. Otherwise that task is cancelled, the progress bar is reset, searchThread is interrupted
 * and running is cleared.
 */
package com.cn.dorvebex.ui.know;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.parent.SecondePageParentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectActivity extends SecondePageParentActivity{
	/**
	 * buildImageList pairs icons and titles by index, so icons needs at least as many entries as
	 * titles.
	 */
	private int[] icons = { R.drawable.daan_1, R.drawable.tiwen_1, R.drawable.huida_1 };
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
	
	String title,content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.select);
		EditText searchInput = (EditText)findViewById(R.id.searchContentId);
		CategoryLoadTask task =new CategoryLoadTask(this);
		task.execute("");
		progressBar = (ProgressBar) findViewById(R.id.pb);
		// getExtras() is used without a null check, so this screen must be started with extras
		// that carry title and content.
		title= getIntent().getExtras().getString("title");
		content= getIntent().getExtras().getString("content");
		radioGroup=(RadioGroup)findViewById(R.id.radioGroupId);
		backButton=(Button)findViewById(R.id.backId);
		backButton.setOnClickListener(new SelectFinishListener(this));
		submitButton=(Button)findViewById(R.id.submitId);
		submitButton.setOnClickListener(new SubmitClickListener2(this));
		minuteSpinner=(Spinner)findViewById(R.id.minuteId);
		// The spinner lists minuteOptions in array order, so a selected position maps to indexes 0
		// to 7 of that array.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, minuteOptions);
		minuteSpinner.setAdapter(adapter);
		ImageView locationImage = (ImageView) findViewById(R.id.lask_select_id);
		locationImage.setImageResource(R.drawable.tiwen);
		locationImage.setOnClickListener(new TypeSelectClickListener(this,locationImage));
		findViewById(R.id.queryId).setOnClickListener(new SearchClickListener(this,searchInput));
		super.setupHeader("我要提问", 0);
	}

	PopupWindow popupWindow;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no active task, the back key closes the screen and is consumed. With an active one,
		// it cancels the task and then falls through to super.onKeyDown, so the base class still
		// receives the same key.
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
			// This path expects searchThread to have been set together with task.
			searchThread.interrupt();
			running=false;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
	Thread searchThread;
	AsyncTask task;
	ProgressBar progressBar;
	
	Handler handler = new SelectProgressHandler(this);
	boolean running = false;
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	int pageNo =1;
	private String[]  minuteOptions = {"0分","1分","2分","5分","10分","20分","50分","100分"};
	RadioGroup radioGroup;
	private Button backButton,submitButton;
	QuestionList result;
	@Override
	protected final void onBackClicked() {
		if(null==task) finish();
		else if(task.isCancelled()||task.getStatus().equals(AsyncTask.Status.FINISHED)) finish();
		else{
			task.cancel(true);
			progressBar.setProgress(0);
			searchThread.interrupt();
			running=false;
		}
	}
	Spinner minuteSpinner ;
}
