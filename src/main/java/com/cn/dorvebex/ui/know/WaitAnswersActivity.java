/*
 * Shows one unresolved question, passed in as a Parcelable QuestionDetail, and lets the user
 * answer it, view existing answers, search, or start a new question. onCreate binds the views,
 * reads questionDetails and isAnswered, and finishes at once if no detail arrived. Otherwise it
 * fills in the category, title, reward, asker, level and answer count, and picks which of the
 * my-answer and answer-form panels to show. Searching and submitting each store their AsyncTask in
 * task and run WaitAnswersProgressRunnable on a new thread; busy blocks a new search, and the back
 * key cancels a pending or running task.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionDetail;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitAnswersActivity extends SecondePageParentActivity implements View.OnClickListener {
	/**
	 * buildImageList pairs icons and titles by index, so icons needs at least as many entries as
	 * titles.
	 */
	private int[] icons = { R.drawable.daan_1, R.drawable.tiwen_1,R.drawable.huida_1 };
	private String[] titles = {"搜答案","提问","回答"};
	private TextView typeText,titleText,scoreText,contentText,askerText,levelText,answerCountText,answerContentText,lookAnswerButton;
	View answerQuestionLayout,myAnswerLayout;
	private QuestionDetail detail;
	private ImageButton searchButton,subQuestionButton,submitAnswerButton;
	/**
	 * Comes from the isAnswered extra; when true, onCreate shows the user's own answer instead of
	 * the answer form.
	 */
	private boolean answered;
	private Button queryButton;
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
	
	
	/**
	 * resolved selects type "E", otherwise "I". Nothing happens while busy. With a network and a
	 * non-blank trimmed key, a WaitAnswersSearchTask runs on a background thread and busy is set;
	 * a blank key only shows a toast, and no network shows a dialog.
	 */
	void search(boolean resolved){
		String type =resolved?"E":"I";
		if (!busy) {
			if (CommonUtils.isNetworkConnected(this)) {
				String key = searchInput.getText().toString().trim();
				if (!key.equals("")) {
					task = new WaitAnswersSearchTask(this, type,key);
					thread = new Thread(new WaitAnswersProgressRunnable(this, task));
					thread.start();
					busy = true;
				} else
					Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_LONG).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("没有可用的网络连接");
				builder.setNeutralButton("确定", new WaitAnswersDialogListener(this)).show();
			}
		}
	}
	/**
	 * The nickname comes from HandheldContext.currentUser, so while it is null only a toast is
	 * shown. Otherwise QuestionActivity opens with the search input as searchTitle and the
	 * nickname as userName.
	 */
	final void openQuestionPage(){
		if(HandheldContext.currentUser==null){
			Toast.makeText(this, "数据初始化中,请稍候", Toast.LENGTH_LONG).show();
		}else{
		Intent intent = new Intent(this, QuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("searchTitle", searchInput.getText().toString());
		bundle.putString("userName", HandheldContext.currentUser.getNickname());
		intent.putExtras(bundle);
		startActivity(intent);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_SearchAnswer: {//待解决页面搜答案
			search(true);
			break;
		}
		case R.id.tv_LookAnswer: {
			// Hands the whole detail to LookAnswerActivity as a Parcelable under datas, with its
			// answer count and isAnswer set true. onCreate shows this link only when there are
			// answers.
			Intent intent = new Intent(this, LookAnswerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("answerCount", detail.getAnswer().getAnswerCount());
			bundle.putBoolean("isAnswer", true);
			bundle.putParcelable("datas", detail);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		case R.id.btn_SubQuestion: {//待解决页面提问
			openQuestionPage();
			break;
		}
		case R.id.btn_SubmitAnswer: {//提交回答
		// A blank or whitespace-only answer is rejected before any task starts; when the text is
		// accepted, it is submitted untrimmed.
		if("".equals(answerInput.getText().toString().trim())){
			Toast.makeText(this, "请输入回答内容！", Toast.LENGTH_SHORT).show();
			break;
		}
		// The submit task and its thread replace whatever task and thread held before, so a later
		// back press cancels this submission.
		task = new WaitAnswersSubmitTask(this,detail.getAnswer().getQuestionMsg().getContentId(),answerInput.getText().toString());
			thread = new Thread(new WaitAnswersProgressRunnable(this, task));
			thread.start();
			busy = true;
			break;
		}
		}
	}

	ProgressBar progressBar;
	Thread thread;
	private AsyncTask task;
	PopupWindow popupWindow;
	boolean busy = false;
	private EditText answerInput;
	private String keyword="";
	int pageNo =1;
	int initialTab =1;
	private EditText searchInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.know_wait_resolved_answer);
		super.setupHeader("待解决问题", 0);
		
		answerCountText =(TextView)findViewById(R.id.tv_AnswerCount);
		
		answerQuestionLayout = findViewById(R.id.answerQuestionLayout);
		myAnswerLayout = findViewById(R.id.myAnswerLayout);
		contentText = (TextView) findViewById(R.id.tv_Content);
		answerContentText =(TextView)findViewById(R.id.tv_AnswerContent);
		typeText = (TextView) findViewById(R.id.tv_waitResolved_Type);
		scoreText = (TextView) findViewById(R.id.tv_Score);
		titleText = (TextView) findViewById(R.id.tv_Title);
		levelText = (TextView) findViewById(R.id.tv_UserLevel);
		askerText = (TextView) findViewById(R.id.tv_UserName);
		lookAnswerButton = (TextView) findViewById(R.id.tv_LookAnswer);
		submitAnswerButton = (ImageButton) findViewById(R.id.btn_SubmitAnswer);
		
		submitAnswerButton.setOnClickListener(this);
		lookAnswerButton.setOnClickListener(this);
		
		searchButton = (ImageButton) findViewById(R.id.btn_SearchAnswer);
		searchButton.setOnClickListener(this);
		subQuestionButton = (ImageButton) findViewById(R.id.btn_SubQuestion);
		subQuestionButton.setOnClickListener(this);
		answerInput = (EditText)findViewById(R.id.answerContent);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		searchInput = (EditText)findViewById(R.id.searchContentId);
		queryButton = (Button)findViewById(R.id.queryId);
		queryButton.setOnClickListener(new WaitAnswersTypeClickListener(this));
		ImageView locationImage = (ImageView) findViewById(R.id.lask_select_id);
		locationImage.setOnClickListener(new WaitAnswersPopupListener(this,locationImage));
		Bundle bundle = getIntent().getExtras();
		// Both extras must be present; a bundle that carries only one leaves detail null, and the
		// activity finishes.
		if (null != bundle && bundle.containsKey("questionDetails") && bundle.containsKey("isAnswered")) {
			detail = (QuestionDetail) bundle.getParcelable("questionDetails");
			answered=bundle.getBoolean("isAnswered");
		}
		// finish() does not end onCreate, so the else branch is what keeps the dereferences of
		// detail below from running when it is null.
		if(detail==null) finish();
		else{
			// Answered shows your own answer. Otherwise the answer form appears unless getQuestionStatus()
			// is exactly the string "true".
			if(answered){
			myAnswerLayout.setVisibility(View.VISIBLE);
			answerQuestionLayout.setVisibility(View.GONE);
			// When answered is true, getMyAnswer() is dereferenced, so an answered detail must
			// carry the user's own answer.
			String content=detail.getAnswer().getMyAnswer().getContent();
			answerContentText.setText(content);
			}else{
			myAnswerLayout.setVisibility(View.GONE);
				// Only the exact string "true" hides the form; null or any other value leaves it
				// visible.
				if("true".equals(detail.getAnswer().getQuestionStatus())){
					answerQuestionLayout.setVisibility(View.GONE);
				}else{
					answerQuestionLayout.setVisibility(View.VISIBLE);
				}
			}
			String typeNameVal = detail.getAnswer().getQuestionMsg().getQuestionCategory();
			String titleVal = detail.getAnswer().getQuestionMsg().getTitle();
			String scoreVal = detail.getAnswer().getQuestionMsg().getScore();
			String contentVal = detail.getAnswer().getQuestionMsg().getQuestionDetail();
			String askerVal = detail.getAnswer().getQuestionMsg().getNickName();
			String levelVal = detail.getAnswer().getQuestionMsg().getAccountLevel();
			String cAvlue = detail.getAnswer().getAnswerCount();

			typeText.setText("待解决【"+typeNameVal+"】");
			titleText.setText(titleVal);
			// BufferType.SPANNABLE makes getText() return a Spannable, which the cast on the next
			// line relies on.
			scoreText.setText("悬赏分:" + scoreVal,TextView.BufferType.SPANNABLE);
			Spannable scoreSpan = (Spannable) scoreText.getText();
			// The red span covers the reward after the four-character prefix: for a reward of
			// "20", it runs from index 4 to 6, the end of the text.
			int end = scoreVal.length() + 4;
			scoreSpan
					.setSpan(new ForegroundColorSpan(Color.RED), 4, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			askerText.setText("提问者:" + askerVal);
			levelText.setText(levelVal);
			contentText.setText(contentVal);
			// A null or empty answers list hides the look-answer link, so it appears only when
			// there is an answer to view.
			if(null!=detail.getAnswer().getAnswers()&&detail.getAnswer().getAnswers().size()>0){
				lookAnswerButton.setVisibility(View.VISIBLE);
			}else{
				lookAnswerButton.setVisibility(View.GONE);
			}
			answerCountText.setText("已有回答【共"+cAvlue+"条】");
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed and routed through onBackClicked, so a running task is
			// cancelled instead of the screen closing at once.
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void onBackClicked() {
		if(null==task) finish();
		else if(task.isCancelled()||task.getStatus().equals(AsyncTask.Status.FINISHED)) finish();
		else{
			task.cancel(true);
			progressBar.setProgress(0);
			if(null!= thread) thread.interrupt();
			busy=false;
		}
	}

	Handler handler = new SuccessProgressHandler(this);
	
}
