/*
 * Shows one resolved question with its reward, asker, best answer and all other answers, read from
 * a QuestionDetail parcel passed under questionDetails. onCreate fills the fixed views from the
 * question message, then inflates one know_answer_item row per AnswerBean into answerContainer.
 * Without a detail the screen finishes at once. From here the user can start a search, run as
 * ResolvedSearchTask through ResolvedProgressRunnable on searchThread, or open QuestionActivity to
 * ask a question. The task, searchThread and searching fields are shared between starting a search
 * and the back handling that cancels it.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.AnswerBean;
import com.cn.dorvebex.bean.QuestionDetail;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResolvedQuestionActivity extends SecondePageParentActivity
		implements View.OnClickListener {

	private TextView titleView;

	private TextView scoreView;

	private TextView contentView;

	private TextView userNameView;

	private TextView userLevelView;

	private TextView resolvedTimeView;

	private TextView resolvedType;

	private TextView answerCountView;

	private TextView bestContentView;

	private TextView bestUserNameView;

	private TextView bestUserLevelView;

	private ViewGroup answerContainer;

	private QuestionDetail detail;

	private ImageButton searchAnswerButton;

	private ImageButton subQuestionButton;

	PopupWindow popupWindow;

	private Button queryButton;

	private EditText searchEdit;

	ProgressBar progressBar;

	Thread searchThread;

	private int[] icons = new int[] { R.drawable.daan_1, R.drawable.tiwen_1,
			R.drawable.huida_1

	};
	private String[] labels = new String[] { "搜答案", "提问", "回答" };

	/**
	 * True from the moment a search thread starts until back cancels the task; while it is true,
	 * startSearch does nothing.
	 */
	boolean searching;

	int page = 1;

	int offset = 1;

	Handler handler = new ResolvedProgressHandler(this);

	private AsyncTask task;

	// "E" searches externally, "I" internally
	void startSearch(boolean external) {
		String mode = external ? "E" : "I";
		// Does nothing while a search runs; otherwise it needs a network connection and a keyword
		// that is not blank after trimming.
		if (!searching) {
			if (CommonUtils.isNetworkConnected(this)) {
				String content = searchEdit.getText().toString().trim();
				if (!content.equals("")) {
					task = new ResolvedSearchTask(this, mode, content);
					searchThread = new Thread(new ResolvedProgressRunnable(
							this, task));
					searchThread.start();
					searching = true;
				} else {
					// Duration 1 is the value of Toast.LENGTH_LONG.
					Toast.makeText(this, "请输入搜索关键字", 1).show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("没有可用的网络连接");
				builder.setNeutralButton("确定",
						new ResolvedDialogClickListener(this)).show();
			}
		}
	}

	final void openQuestion() {
		// QuestionActivity reads the user name from HandheldContext.currentUser in onCreate, so
		// opening it before userInfo is set is refused here.
		if (HandheldContext.currentUser == null) {
			Toast.makeText(this, "数据初始化中,请稍候", 1).show();
			return;
		}
		// Passes the current search text as searchTitle, which QuestionActivity puts into its
		// title field, and the nickname under userName.
		Intent intent = new Intent(this, QuestionActivity.class);
		Bundle bd = new Bundle();
		bd.putString("searchTitle", searchEdit.getText().toString());
		bd.putString("userName", HandheldContext.currentUser.getNickname());
		intent.putExtras(bd);
		startActivity(intent);
	}

	@Override
	protected final void onBackClicked() {
		// A running search is cancelled, its progress reset and its thread interrupted, and the
		// screen stays open; back finishes only when no task is running.
		if (task != null && !task.isCancelled()
				&& !task.getStatus().equals(AsyncTask.Status.FINISHED)) {
			task.cancel(true);
			progressBar.setProgress(0);
			if (searchThread != null) {
				searchThread.interrupt();
			}
			searching = false;
		} else {
			finish();
		}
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
	public void onClick(View v) {
		// Only the two image buttons are routed here, and the search button always searches in
		// mode E.
		switch (v.getId()) {
		case R.id.btn_SearchAnswer:
			startSearch(true);
			break;
		case R.id.btn_SubQuestion:
			openQuestion();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.know_resolved_answer);
		super.setupHeader("已解决问题", 0);

		answerContainer = (LinearLayout) findViewById(R.id.answerContentLayout);
		titleView = (TextView) findViewById(R.id.tv_Title);
		answerCountView = (TextView) findViewById(R.id.tv_AnswerCount);
		resolvedTimeView = (TextView) findViewById(R.id.tv_ResolvedTime);
		contentView = (TextView) findViewById(R.id.tv_Content);
		resolvedType = (TextView) findViewById(R.id.tv_Resolved_Type);
		scoreView = (TextView) findViewById(R.id.tv_Score);
		userLevelView = (TextView) findViewById(R.id.tv_UserLevel);
		userNameView = (TextView) findViewById(R.id.tv_UserName);
		bestContentView = (TextView) findViewById(R.id.tv_bestContent);
		bestUserLevelView = (TextView) findViewById(R.id.tv_bestUserLevel);
		bestUserNameView = (TextView) findViewById(R.id.tv_bestUserName);
		searchAnswerButton = (ImageButton) findViewById(R.id.btn_SearchAnswer);
		searchAnswerButton.setOnClickListener(this);
		subQuestionButton = (ImageButton) findViewById(R.id.btn_SubQuestion);
		subQuestionButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		searchEdit = (EditText) findViewById(R.id.searchContentId);
		queryButton = (Button) findViewById(R.id.queryId);
		queryButton.setOnClickListener(new ResolvedTypeClickListener(this));
		ImageView select = (ImageView) findViewById(R.id.lask_select_id);
		select.setOnClickListener(new ResolvedPopupClickListener(this, select));
		// Extras may be absent; detail then stays null and the else branch below closes the
		// screen.
		Bundle bd = this.getIntent().getExtras();
		if (bd != null) {
			detail = (QuestionDetail) bd.getParcelable("questionDetails");
		}
		if (detail != null) {
			// Every header field comes from the nested question message, so detail.getAnswer() and
			// its question message must be non-null.
			String resolvedTypeStr = detail.getAnswer().getQuestionMsg().getQuestionCategory();
			String title = detail.getAnswer().getQuestionMsg().getTitle();
			String score = detail.getAnswer().getQuestionMsg().getScore();
			String content = detail.getAnswer().getQuestionMsg().getQuestionDetail();
			String userName = detail.getAnswer().getQuestionMsg().getNickName();
			String userLevel = detail.getAnswer().getQuestionMsg().getAccountLevel();
			String answerCount = detail.getAnswer().getAnswerCount();
			titleView.setText(title);
			resolvedType.setText("已解决【" + resolvedTypeStr + "】");
			resolvedTimeView.setText(detail.getAnswer().getQuestionMsg().getCreateTime());
			// BufferType.SPANNABLE lets the stored text be cast to Spannable below and recoloured
			// in place.
			scoreView.setText("悬赏分:" + detail.getAnswer().getQuestionMsg().getScore(),
					TextView.BufferType.SPANNABLE);
			Spannable spanText = (Spannable) scoreView.getText();
			// Only the score turns red: the prefix is four characters long, so for a score of 20
			// the text is 悬赏分:20 and characters 4 to 6 are coloured.
			spanText.setSpan(new ForegroundColorSpan(Color.RED), 4,
					4 + score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			userNameView.setText("提问者:" + userName);
			userLevelView.setText(userLevel);
			contentView.setText(content);
			answerCountView.setText("已有回答【共" + answerCount + "条】");
			// When there is no best answer, the best-answer views keep whatever the layout gives
			// them.
			if (detail.getAnswer().getBestAnswer() != null) {
				bestContentView.setText(detail.getAnswer().getBestAnswer().getContent());
				bestUserNameView
						.setText("回答者：" + detail.getAnswer().getBestAnswer().getNickName());
				bestUserLevelView.setText(detail.getAnswer().getBestAnswer().getAccountLevel());
			}
			// Each further answer gets its own inflated row; the row reuses the best-answer view
			// ids, but they are looked up inside cView so the header's views are not affected.
			List<AnswerBean> lb = detail.getAnswer().getAnswers();
			if (lb != null) {
				if (lb.size() > 0) {
					for (AnswerBean b : lb) {
						View cView = getLayoutInflater().inflate(
								R.layout.know_answer_item, null);
						TextView tv1 = (TextView) cView
								.findViewById(R.id.tv_bestContent);
						TextView tv2 = (TextView) cView
								.findViewById(R.id.tv_bestUserLevel);
						TextView tv3 = (TextView) cView
								.findViewById(R.id.tv_bestUserName);
						tv1.setText(b.getContent());
						tv2.setText(b.getAccountLevel());
						tv3.setText("回答者：" + b.getNickName());
						answerContainer.addView(cView);
					}
				}
			}

		} else {
			// Listeners are already attached by this point; finishing simply closes a screen that
			// has nothing to show.
			finish();
			return;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		// Back is always consumed here and handed to onBackClicked.
		case KeyEvent.KEYCODE_BACK:
			onBackClicked();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
