/*
 * Shows a paged list of question search results, seeded from a QuestionList passed in the
 * launching intent or fetched page by page as the user scrolls. onCreate restores the search type,
 * key and first results, then wires the list with loading and error footers. search() resets the
 * list, and loadPage() starts a SearchPageTask after cancelling a running one. Tapping an item
 * runs a QuestionDetailTask through SearchProgressRunnable on a new thread, guarded by
 * detailLoading, and the back key cancels whatever task getSearchTask holds before leaving. The
 * loading and hasMore flags gate every further page request.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchQuestionActivity extends SecondePageParentActivity implements View.OnClickListener, AbsListView.OnScrollListener,  AdapterView.OnItemClickListener{
	/**
	 * buildImageList loops over titles.length and indexes icons with the same i, so icons must
	 * have at least as many entries as titles or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = { R.drawable.daan_1, R.drawable.tiwen_1,
			R.drawable.huida_1 };
	private String[] titles = {"搜答案","提问","回答"};
	private Button queryButton;
	private EditText searchInput;
	private ImageButton resolvedButton, waitResolvedButton, subQuestionButton;

	/**
	 * Builds one map per tab, keyed "imageView" to the drawable id and "text" to the title, in
	 * array order; the current arrays give three entries.
	 */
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
	 * Set false by onCreate when the passed-in page holds fewer than ten questions; onScroll asks
	 * for no further pages while it is false.
	 */
	boolean hasMore = true;
	/**
	 * Keeps one search request in flight: a still-running task is cancelled before the new
	 * SearchPageTask replaces it. Because getSearchTask also holds the detail task from
	 * onItemClick, a running detail load is cancelled here too.
	 */
	private void loadPage(int page){
		if(null!= getSearchTask&&getSearchTask.getStatus().equals(AsyncTask.Status.RUNNING)){
			getSearchTask.cancel(true);
		}
		getSearchTask =new SearchPageTask(this,page);
		getSearchTask.execute(page);
	}
	
	/**
	 * Does nothing while a page load is in progress. Otherwise it switches the tab state and
	 * empties the shown results before reading the new key, then loads page 1, so rows from the
	 * previous type or key never mix with the new ones.
	 */
	void search(boolean resolved){
		if(!loading){
			updateTabs(resolved);
			
			searchAnswers = resolved;
			results.clear();
			resultAdapter.notifyDataSetChanged();
			searchKey = searchInput.getText().toString();
			loadPage(1);
		}
	}
	
	/**
	 * Disables the button for the active type so it can't be pressed again, enables the other one,
	 * and sets the header title to match.
	 */
	private  void updateTabs(boolean resolved){
		if (resolved) {
			resolvedButton.setEnabled(false);
			waitResolvedButton.setEnabled(true);
			this.setupHeader("搜答案", 0);
		} else {
			resolvedButton.setEnabled(true);
			waitResolvedButton.setEnabled(false);
			this.setupHeader("回答", 0);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// search() sets searchAnswers again; if search() returns early because loading is true,
		// the field still changes while the list and tabs keep the previous type.
		case R.id.btn_Resovled:
			searchAnswers = true;
			search(true);
			break;
		case R.id.btn_waitResovled:
			searchAnswers = false;
			search(false);
			break;
		case R.id.btn_subQuestion: {
			openQuestionPage();
			break;
		}
		}
	}
	
	
	
	ListView resultList;
	boolean loading;
	LinearLayout loadingLayout,errorLayout;
	private TextView errorText;
	QuestionList searchResult;

	SearchResultAdapter resultAdapter;
	
	/**
	 * The nickname comes from HandheldContext.currentUser, so while it is null only a toast is
	 * shown. Otherwise QuestionActivity opens with the current input text as searchTitle and the
	 * nickname as userName.
	 */
	final void openQuestionPage(){
		if(HandheldContext.currentUser==null){
			Toast.makeText(this, "数据初始化中,请稍候", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(this, QuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("searchTitle", searchInput.getText().toString());
		bundle.putString("userName", HandheldContext.currentUser.getNickname());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 上次搜索的类型，true：已解决，false：待解决
	 */
	boolean searchAnswers;

	/**
	 * Holds the QuestionItem rows behind the adapter; onScroll derives the next page number from
	 * its size and onItemClick indexes it by list position.
	 */
	List results = new ArrayList();
	public final void showError(String msg){
		errorLayout.setVisibility(View.VISIBLE);
		errorText.setText(msg);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.know_search_index);
		Bundle bundle = getIntent().getExtras();
		// The intent is used only when it carries both searchType and datas; otherwise
		// searchAnswers stays false, searchKey stays empty and the list starts empty.
		if (null != bundle && bundle.containsKey("searchType") && bundle.containsKey("datas")) {
			searchAnswers = bundle.getBoolean("searchType");
			if(searchAnswers)this.setupHeader("搜答案", 0);
			else this.setupHeader("回答", 0);
			searchResult = (QuestionList)bundle.getSerializable("datas");
			searchKey = bundle.getString("searchKey");
			if(null!= searchResult){
				// Ten is the page size: a first page shorter than ten means nothing more can be
				// fetched. For example, 7 questions set hasMore false, while 10 leave paging on.
				if(searchResult.getQuestions().size()<10){
					hasMore= false;
				}else{
					hasMore=true;
				}
				results.addAll(searchResult.getQuestions());
				
			}
		} else {
			hasMore=true;
		}
		resultList = (ListView) findViewById(R.id.lv_searchResults);
		resolvedButton = (ImageButton) findViewById(R.id.btn_Resovled);
		resolvedButton.setOnClickListener(this);
		waitResolvedButton = (ImageButton) findViewById(R.id.btn_waitResovled);
		waitResolvedButton.setOnClickListener(this);
		subQuestionButton = (ImageButton) findViewById(R.id.btn_subQuestion);
		subQuestionButton.setOnClickListener(this);
		LayoutInflater inflater = getLayoutInflater();
		View loadingView = inflater.inflate(R.layout.loading, null);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loadinglayout);
		loadingLayout.setVisibility(View.GONE);
		View errorView = inflater.inflate(R.layout.hand_error, null);
		errorLayout =(LinearLayout)errorView.findViewById(R.id.errorlayout);
		errorLayout.setVisibility(View.GONE);
		errorText =(TextView)errorView.findViewById(R.id.textView_errorText);
		// Both footers are passed as non-selectable and are added before setAdapter, which older
		// platform versions require for addFooterView.
		resultList.addFooterView(loadingLayout, null, false);
		resultList.addFooterView(errorLayout, null, false);
		resultList.setOnScrollListener(this);
		resultList.setOnItemClickListener(this);
		resultAdapter = new SearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);
		// Runs only after both tab buttons are found, since updateTabs calls setEnabled on them.
		updateTabs(searchAnswers);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		searchInput = (EditText)findViewById(R.id.searchContentId);
		searchInput.setText(searchKey);
		queryButton = (Button)findViewById(R.id.queryId);
		queryButton.setOnClickListener(new SearchTypeClickListener(this));
		ImageView locationImage = (ImageView) findViewById(R.id.lask_select_id);
		locationImage.setOnClickListener(new SearchPopupClickListener(this,locationImage));
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	protected final void onBackClicked() {
		// While getSearchTask is pending or running, back cancels it, resets the progress bar,
		// interrupts the detail thread and clears detailLoading. The screen closes on that press
		// only if no results are shown; a later press finishes it.
		if(null!= getSearchTask&&!getSearchTask.isCancelled()&&!getSearchTask.getStatus().equals(AsyncTask.Status.FINISHED)){
			getSearchTask.cancel(true);
			progressBar.setProgress(0);
			if(null!= thread) thread.interrupt();
			detailLoading=false;
			if(results.size()==0) finish();
		}else finish();
	}

	/**
	 * Loads when the last row is visible, no load is running and more pages remain. Requiring
	 * firstVisibleItem > 0, or a list that fits on screen, stops a list that is long but not
	 * scrolled from counting as reaching the end.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		// 判断是否滚到最后一行
		if ((firstVisibleItem > 0 || visibleItemCount >= totalItemCount)&&firstVisibleItem+visibleItemCount>=totalItemCount&&!loading&&hasMore) {
			// The next page is size/10 + 1 only when results hold whole pages: 20 results request
			// page 3. With 23 results, a short last page, it falls back to page 1. An empty list
			// also gives page 1.
			loadPage((results.size()%10 == 0) ? results.size()/10 + 1:1);
		}
	}
	
	@Override
	public final void dispatchHookEvent(Object... result) {
	}
	/**
	 * Holds either the current SearchPageTask or the QuestionDetailTask from onItemClick; loadPage
	 * and onBackClicked cancel whichever one is stored.
	 */
	private AsyncTask getSearchTask;
	ProgressBar progressBar;
	Thread thread;
	
	Handler handler = new SearchProgressHandler(this);
	int pageNo =1;
	int initialTab =1;
	String searchKey ="";

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position indexes results directly. Items whose state is "N", compared
		// case-insensitively, only show a toast, and taps are ignored while a detail load is
		// running.
		QuestionItem item = (QuestionItem)results.get(position);
		if("N".equalsIgnoreCase(item.getState())){
			Toast.makeText(this, "审核中", Toast.LENGTH_SHORT).show();
			return;
		}
		if(detailLoading) return;
		// With a network, the detail task is stored in getSearchTask so back can cancel it, and
		// detailLoading blocks further taps until it is cleared.
		if(CommonUtils.isNetworkConnected(this)){
			getSearchTask = new QuestionDetailTask(this,item.getContentId()
					.toString());
			thread = new Thread(new SearchProgressRunnable(this, getSearchTask));
			thread.start();
			detailLoading = true;
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("没有可用的网络连接");
			builder.setNeutralButton("确定",new SearchDialogClickListener(this)).show();
		}
	}

	boolean detailLoading=false;
	PopupWindow popupWindow;

	/**
	 * The back key is consumed and routed through onBackClicked, so a running task is cancelled
	 * instead of the screen closing at once.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
