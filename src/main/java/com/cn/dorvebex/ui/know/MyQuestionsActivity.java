/*
 * Lists the signed-in user's own questions with endless scrolling, and offers a keyword search on
 * the same screen. An optional first page arrives as a serialized QuestionList under "datas".
 * Later pages are fetched by LoadMyQuestionsTask, ten per page, when the list is scrolled to its
 * end. Tapping a question starts LoadQuestionDetailTask, and a search starts SearchQuestionsTask;
 * both run through ProgressRunnable2 on a new thread. The task, loadThread and searching fields
 * are shared by every request, and the back handling uses them to cancel whichever one is in
 * flight.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;
import com.cn.dorvebex.bean.QuestionList;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionsActivity extends SecondePageParentActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	LinearLayout loadingLayout;
	LinearLayout errorLayout;
	TextView errorText;
	QuestionList questionData;
	Thread loadThread;
	boolean isLoading;
	/**
	 * Starts true so that a screen opened without "datas" still tries to load the first page.
	 */
	boolean hasMore = true;
	/**
	 * Holds the loaded QuestionItem objects; onItemClick indexes into it by list position, and
	 * onScroll derives the next page number from its size.
	 */
	List items = new ArrayList();
	ListView listView;
	PopupWindow popupWindow;
	private Button queryButton;
	EditText searchEdit;
	MyAnswerAdapter adapter;
	private ImageButton subQuestionButton;
	private ImageButton myAnswersButton;
	/**
	 * Set while a search or detail load is running so a second one cannot start; onBackClicked
	 * clears it when it cancels the task.
	 */
	boolean searching = false;
	private int page = 1;
	ProgressBar progressBar;

	private int[] icons = new int[] { R.drawable.daan_1, R.drawable.tiwen_1,
			R.drawable.huida_1

	};
	private String[] labels = new String[] { "搜答案", "提问", "回答" };
	AsyncTask task;
	int pageStart = 1;
	int offset = 1;
	Handler handler = new MyQuestionsHandler(this);

	void showError(String message) {
		errorLayout.setVisibility(View.VISIBLE);
		errorText.setText(message);
	}

	// "E" searches externally, "I" internally
	void startSearch(boolean external) {
		String mode = external ? "E" : "I";
		// Does nothing while another request runs; otherwise it needs a network connection and a
		// keyword that is not blank after trimming.
		if (!searching) {
			if (CommonUtils.isNetworkConnected(this)) {
				String content = searchEdit.getText().toString().trim();
				if (!content.equals("")) {
					task = new SearchQuestionsTask(this, mode, content);
					loadThread = new Thread(new ProgressRunnable2(this, task));
					loadThread.start();
					searching = true;
				} else {
					Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("没有可用的网络连接");
				builder.setNeutralButton("确定",
						new ConfirmDialogListener(this)).show();
			}
		}
	}

	@Override
	protected final void onBackClicked() {
		// A task that is neither cancelled nor finished is cancelled, its progress bar reset and
		// its worker thread interrupted.
		if (task != null && !task.isCancelled()
				&& !task.getStatus().equals(AsyncTask.Status.FINISHED)) {
			task.cancel(true);
			progressBar.setProgress(0);
			if(loadThread!=null)
			loadThread.interrupt();
			searching = false;
			// The screen stays open after cancelling only when the list is still empty; otherwise
			// execution falls through to finish(), so one back press both cancels and leaves.
			if (items.size() == 0)
				return;
		}
			finish();
		
	}

	@Override
	public final List buildImageList() {
		List list = new ArrayList();

		// Builds one map per menu entry from the parallel icons and labels arrays, matched by
		// index; the loop runs to labels.length, so icons must be at least as long.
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
		setContentView(R.layout.my_answer_index);
		super.setupHeader("我的提问", 0);
		Bundle bd = this.getIntent().getExtras();
		if (bd != null && bd.containsKey("datas")) {
			questionData = (QuestionList) bd.getSerializable("datas");
			// A first page holding fewer than ten questions is treated as the last one, because
			// pages hold ten items.
			if (questionData.getQuestions().size() < 10) {
				hasMore = false;
			} else
				hasMore = true;
			items.addAll(questionData.getQuestions());
		} else {
			hasMore = true;
		}
		listView = (ListView) findViewById(R.id.lv_myAnswers);
		subQuestionButton = (ImageButton) findViewById(R.id.btn_SubQuestion);
		myAnswersButton = (ImageButton) findViewById(R.id.btn_myAnswers);

		subQuestionButton.setEnabled(false);
		myAnswersButton.setOnClickListener(new OpenMyAnswersListener(this));
		LayoutInflater inflate = getLayoutInflater();
		View loadingView = inflate.inflate(R.layout.loading, null);
		this.loadingLayout = (LinearLayout) loadingView
				.findViewById(R.id.loadinglayout);
		this.loadingLayout.setVisibility(View.GONE);

		View errorView = inflate.inflate(R.layout.hand_error, null);
		this.errorLayout = (LinearLayout) errorView
				.findViewById(R.id.errorlayout);

		this.errorLayout.setVisibility(View.GONE);
		this.errorText = (TextView) errorView
				.findViewById(R.id.textView_errorText);

		// Both footers are added before setAdapter and marked not selectable, so they count in
		// totalItemCount for onScroll but never reach onItemClick.
		listView.addFooterView(loadingLayout, null, false);
		listView.addFooterView(errorLayout, null, false);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		adapter = new MyAnswerAdapter(this);
		listView.setAdapter(adapter);

		progressBar = (ProgressBar) findViewById(R.id.pb);
		searchEdit = (EditText) findViewById(R.id.searchContentId);
		queryButton = (Button) findViewById(R.id.queryId);
		queryButton.setOnClickListener(new ModeClickListener(this));
		ImageView select = (ImageView) findViewById(R.id.lask_select_id);
		select.setOnClickListener(new ShowTypePopupListener(this, select));

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		QuestionItem o = (QuestionItem) items.get(position);
		// A question in state N (case-insensitive) only shows a toast and is not opened.
		if ("N".equalsIgnoreCase(o.getState())) {
			Toast.makeText(this, "审核中", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!searching) {
			if (CommonUtils.isNetworkConnected(this)) {
				task = new LoadQuestionDetailTask(this, o.getContentId().toString());
				loadThread = new Thread(new ProgressRunnable2(this, task));
				loadThread.start();
				searching = true;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("没有可用的网络连接");
				builder.setNeutralButton("确定",
						new CancelDialogListener(this)).show();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		// Back is always consumed here and handed to onBackClicked, which decides whether to
		// cancel a request or finish.
		case KeyEvent.KEYCODE_BACK:
			onBackClicked();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Together with the next check, this fires when the last row, counting the footers, is
		// visible, either after scrolling or because everything already fits on screen.
		if (firstVisibleItem > 0 || visibleItemCount >= totalItemCount) {

			if (firstVisibleItem + visibleItemCount >= totalItemCount
					&& !isLoading && hasMore) {
				if (items.size() == 0) {
					page = 1;
				}
				// The page number comes from the item count: 20 items give 20 % 10 == 0, so page
				// 3; 25 items make a partial page, so page keeps its previous value; an empty list
				// gives 0 / 10 + 1 = 1.
				page = items.size() % 10 == 0 ? items.size() / 10 + 1 : page;
				task = new LoadMyQuestionsTask(this, page);
				// Paging is started with execute() instead of ProgressRunnable2 and leaves
				// searching untouched, but it still replaces task, so back also cancels a running
				// page load.
				task.execute("");
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
