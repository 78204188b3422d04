/*
 * Screen for an unresolved question. It shows the question passed in the launching intent and lets
 * the user submit extra content or raise the reward. The user can also search answers or
 * questions, open the ask page, and view existing answers. Each network action puts a new
 * AsyncTask in task and starts ProgressRunnable4 on the worker thread. That runnable executes the
 * task and feeds 90 tick messages to progressHandler. The popup menu sets counter to 1, 2 or 3,
 * and the query button reads counter to pick its action. Back cancels an unfinished task and
 * otherwise closes the screen.
 */
package com.cn.dorvebex.ui.know;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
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

/**
 * 待解决问题--相关界面
 */
public class WaitQustionActivity extends SecondePageParentActivity implements
		View.OnClickListener {
	/**
	 * Set only from the questionDetails extra in onCreate; the click handlers read it without a
	 * null check.
	 */
	private QuestionDetail questionDetail;
	private TextView answerCountText;
	TextView contentText;
	private TextView typeText;
	TextView scoreText;
	private TextView titleText;
	private TextView userLevelText;
	private TextView userNameText;
	// 提交回答
	private EditText contentEdit;
	private Spinner scoreSpinner;
	private ImageButton subContentButton;
	private ImageButton subScoreButton;
	private ImageButton submitContentButton;
	private ImageButton submitScoreButton;
	LinearLayout contentLayout;
	private LinearLayout scoreLayout;
	// 搜索回答
	private EditText searchEdit;
	private Button queryButton;
	private TextView lookAnswerText;
	private ImageButton searchAnswerButton;
	private ImageButton subQuestionButton;
	ProgressBar progressBar;
	/**
	 * Set when a task is started; startSearch does nothing while it is true, and onBackClicked
	 * clears it when it cancels a task.
	 */
	boolean searching;
	/**
	 * Replaced each time the menu opens; the Back-key and item listeners dismiss whatever window
	 * this field holds when they fire.
	 */
	PopupWindow popupWindow;
	/**
	 * The most recently started AsyncTask; onBackClicked checks its status to choose between
	 * cancelling it and finishing the screen.
	 */
	private AsyncTask task;
	 /**
	  * tabIcons and tabTitles are parallel arrays indexed by menu position, and buildImageList
	  * reads both up to tabTitles.length, so they must stay the same length.
	  */
	 private int[] tabIcons={R.drawable.daan_1, R.drawable.tiwen_1,
	 R.drawable.huida_1};
	 private String[] tabTitles={"搜答案", "提问", "回答"};
	Thread worker;
	int progressValue = 1;
	/**
	 * Current menu choice: 1 searches answers, 2 opens the ask page, 3 searches questions. It
	 * starts at 1, so the query button searches answers until the menu is used.
	 */
	int counter = 1;
	/**
	 * Receives ProgressRunnable4's tick messages for the progress bar.
	 */
	Handler progressHandler = new WaitQuestionProgressHandler(this);

	// 菜单的点击监听
	class WaitQuestionTypeClickListener implements View.OnClickListener {
		/**
		 * Action for the query button, chosen by counter; a value outside 1-3 does nothing.
		 */
		public void onClick(View paramView) {
			switch (counter) {
			case 1:
				startSearch(true);
				break;
			case 2:
				openSubQuestion();
				break;
			case 3:
				startSearch(false);
				break;
			}
		}
	}

	/**
	 * Handles every button and link registered with this listener in onCreate, switching on the
	 * view id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_SearchAnswer:
			startSearch(true);
			break;
		case R.id.btn_SubQuestion:
			openSubQuestion();
			break;
		// Opens the answer list with request code 512; onActivityResult finishes this screen when
		// that list returns RESULT_OK.
		case R.id.tv_LookAnswer:
			Intent it = new Intent(WaitQustionActivity.this,
					LookAnswerActivity.class);
			Bundle bd = new Bundle();
			bd.putString("answerCount", this.questionDetail.getAnswer()
					.getAnswerCount());
			bd.putBoolean("isAnswer", false);
			bd.putParcelable("datas", this.questionDetail);
			it.putExtras(bd);
			startActivityForResult(it,512);
			break;
		// The content and score panels are mutually exclusive: opening one hides the other, and
		// tapping the same button again closes it.
		case R.id.btn_SubContent:
			scoreLayout.setVisibility(View.GONE);
			if (contentLayout.getVisibility() == View.GONE) {
				contentLayout.setVisibility(View.VISIBLE);
			} else {
				contentLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_SubScore:
			contentLayout.setVisibility(View.GONE);
			if (scoreLayout.getVisibility() == View.GONE) {
				scoreLayout.setVisibility(View.VISIBLE);
			} else {
				scoreLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.btnSubmitContent:
			// Only exactly empty text is rejected; text made only of spaces is still submitted.
			if ("".equals(this.contentEdit.getText().toString())) {
				Toast.makeText(WaitQustionActivity.this, "请输入内容！",
						Toast.LENGTH_SHORT).show();
			} else {
				task = new SubmitAnswerTask(WaitQustionActivity.this,
						this.questionDetail.getAnswer().getQuestionMsg()
								.getContentId(), this.contentEdit.getText()
								.toString());
				worker = new Thread(new ProgressRunnable4(
						WaitQustionActivity.this, task));
				worker.start();
				searching = true;
			}
			break;
		case R.id.btnSubmitSorce:
			// The reward is the part of the spinner entry before 分; for example, "20分" gives "20".
			String score = this
					.scoreSpinner
					.getSelectedItem()
					.toString()
					.substring(
							0,
							this.scoreSpinner.getSelectedItem().toString()
									.indexOf("分"));
			
			String s = this
					.scoreSpinner.getSelectedItem().toString();
			// The same number is compared with the user's points, which requires getScore to hold
			// a decimal integer string. A reward above the user's points shows a toast and stops
			// before any task is created.
			if(Integer.parseInt(HandheldContext.currentUser.getScore())<Integer.parseInt(s.substring(0,s.indexOf("分")))){
				Toast.makeText(WaitQustionActivity.this, "您悬赏的分数不能大于您的积分", Toast.LENGTH_LONG)
					.show();
				break;
			}
			// The score update starts on a fresh worker without consulting the searching flag or
			// the network state.
			task = new UpdateRewardTask(WaitQustionActivity.this,this.questionDetail
					.getAnswer().getQuestionMsg().getContentId(), score);
			worker = new Thread(new ProgressRunnable4(
					WaitQustionActivity.this, task));
			worker.start();
			searching = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Binds views and listeners, fills the reward spinner, then renders the question from the
	 * questionDetails extra. If the extra is missing or holds null, it shows a busy toast and
	 * finishes.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.know_wait_resolved_question);
		setupHeader("提问标题", 0);
		this.answerCountText = (TextView) findViewById(R.id.tv_AnswerCount);
		this.contentText = ((TextView) findViewById(R.id.tv_Content));
		this.typeText = ((TextView) findViewById(R.id.tv_waitResolved_Type));
		this.scoreText = ((TextView) findViewById(R.id.tv_Score));
		this.titleText = ((TextView) findViewById(R.id.tv_Title));
		this.userLevelText = ((TextView) findViewById(R.id.tv_UserLevel));
		this.userNameText = ((TextView) findViewById(R.id.tv_UserName));
		this.lookAnswerText = ((TextView) findViewById(R.id.tv_LookAnswer));
		this.contentLayout = ((LinearLayout) findViewById(R.id.addQuestionLayout));
		this.scoreLayout = ((LinearLayout) findViewById(R.id.addQuestionScore));
		this.subContentButton = ((ImageButton) findViewById(R.id.btn_SubContent));
		this.subScoreButton = ((ImageButton) findViewById(R.id.btn_SubScore));
		this.submitContentButton = ((ImageButton) findViewById(R.id.btnSubmitContent));
		this.submitScoreButton = ((ImageButton) findViewById(R.id.btnSubmitSorce));
		this.scoreSpinner = ((Spinner) findViewById(R.id.choseScore));
		this.contentEdit = ((EditText) findViewById(R.id.et_AddQuestionContent));
		this.subContentButton.setOnClickListener(this);
		this.subScoreButton.setOnClickListener(this);
		this.submitContentButton.setOnClickListener(this);
		this.submitScoreButton.setOnClickListener(this);
		this.lookAnswerText.setOnClickListener(this);
		// 查找回答
		this.searchAnswerButton = ((ImageButton) findViewById(R.id.btn_SearchAnswer));
		this.searchAnswerButton.setOnClickListener(this);
		this.subQuestionButton = ((ImageButton) findViewById(R.id.btn_SubQuestion));
		this.subQuestionButton.setOnClickListener(this);
		this.progressBar = ((ProgressBar) findViewById(R.id.pb));
		this.searchEdit = ((EditText) findViewById(R.id.searchContentId));
		this.queryButton = ((Button) findViewById(R.id.queryId));
		this.queryButton
				.setOnClickListener(new WaitQuestionTypeClickListener());
		final ImageView image = (ImageView) findViewById(R.id.lask_select_id);
		image.setOnClickListener(new WaitQuestionPopupListener(image));
		// 设置悬赏分数列表
		List<String> list = new ArrayList<String>();
		// Entries must keep the number-then-分 form, because the reward handler cuts the number out
		// in front of 分.
		list.add("1分");
		list.add("2分");
		list.add("5分");
		list.add("10分");
		list.add("20分");
		list.add("50分");
		list.add("100分");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				WaitQustionActivity.this,
				android.R.layout.simple_spinner_dropdown_item, list);
		this.scoreSpinner.setAdapter(adapter);
		Bundle bd = getIntent().getExtras();
		if (bd != null && bd.containsKey("questionDetails")) {
			questionDetail = bd.getParcelable("questionDetails");
			if (this.questionDetail != null) {
				String type = questionDetail.getAnswer().getQuestionMsg().getQuestionCategory();
				String title = questionDetail.getAnswer().getQuestionMsg().getTitle();
				String score = questionDetail.getAnswer().getQuestionMsg().getScore();
				String content = questionDetail.getAnswer().getQuestionMsg().getQuestionDetail();
				String userName = questionDetail.getAnswer().getQuestionMsg().getNickName();
				String userLevel = questionDetail.getAnswer().getQuestionMsg().getAccountLevel();
				String answerCount = questionDetail.getAnswer().getAnswerCount();
				this.typeText.setText("待解决【" + type + "】");
				this.titleText.setText(title);
				this.scoreText.setText("悬赏分:" + score,
						TextView.BufferType.SPANNABLE);
				// The span colours only the score: "悬赏分:" is 4 characters long, so for score "50"
				// it covers indices 4 up to 6.
				Spannable sp = (Spannable) scoreText.getText();
				int fstart = 4;// 开始位置
				int fend = 4 + score.length();// 结束位置
				sp.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.userNameText.setText("提问者:" + userName);
				this.userLevelText.setText(userLevel);
				this.contentText.setText(content);
				// The content edit box is prefilled with the current question text.
				this.contentEdit.setText(content);
				// The view-answers link is shown only when the answer list is non-null and has at
				// least one entry.
				if (questionDetail.getAnswer().getAnswers() != null
						&& questionDetail.getAnswer().getAnswers().size() > 0) {
					this.lookAnswerText.setVisibility(View.VISIBLE);
				} else {
					this.lookAnswerText.setVisibility(View.GONE);
				}
				this.answerCountText.setText("已有回答【共" + answerCount + "条】");
			} else {
				Toast.makeText(this, "系统繁忙请稍后再试！", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else {
			// 0 is Toast.LENGTH_SHORT, the same duration as the branch above.
			Toast.makeText(this, "系统繁忙请稍后再试！", 0).show();
			finish();
		}
	}
	/**
	 * 提问
	 */
	final void openSubQuestion() {
		// The ask page needs currentUser for the nickname, and it receives the search box text as
		// its starting title.
		if (HandheldContext.currentUser == null) {
			Toast.makeText(WaitQustionActivity.this, "数据初始化中,请稍候",
					Toast.LENGTH_LONG).show();
		} else {
			Intent it = new Intent(WaitQustionActivity.this, QuestionActivity.class);
			Bundle bd = new Bundle();
			bd.putString("searchTitle", searchEdit.getText().toString());
			bd.putString("userName", HandheldContext.currentUser.getNickname());
			it.putExtras(bd);
			startActivity(it);
		}
	}
	/**
	 * 查找问题回答 搜答案为true,否则为回答
	 */
	void startSearch(boolean isSearchAnswer) {
		String type;
		// A call made while searching is true is dropped with no feedback.
		if (!searching) {
			if (isSearchAnswer) {
				type = "E";// 搜答案
			} else {
				type = "I";// 搜问题
			}
			if (CommonUtils.isNetworkConnected(WaitQustionActivity.this)) {
				// The keyword is trimmed, so input made only of spaces gets the keyword prompt
				// instead of a search.
				String contentStr = this.searchEdit.getText().toString()
						.trim();
				if (!"".equals(contentStr)) {
					task = new WaitQuestionSearchTask(WaitQustionActivity.this,
							type, contentStr);
					worker = new Thread(new ProgressRunnable4(
							WaitQustionActivity.this, task));
					worker.start();
					searching = true;
				} else {
					Toast.makeText(WaitQustionActivity.this, "请输入搜索关键字",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						WaitQustionActivity.this);
				builder.setTitle("没有可用的网络连接");
				builder.setNeutralButton("确定",
						new WaitQuestionDialogListener(WaitQustionActivity.this)).show();
			}
		}
	}

	/**
	 * 菜单构造
	 */
	@Override
	public final List buildImageList() {
		// Builds one map per menu entry with the keys imageView and text, which are the keys the
		// SimpleAdapter in WaitQuestionPopupListener binds.
		List img = new ArrayList();
		for (int i = 0; i < tabTitles.length; i++) {
			Map map = new HashMap();
			map.put("imageView", tabIcons[i]);
			map.put("text", tabTitles[i]);
			img.add(map);
		}
		return img;
	}

	/**
	 * 菜单的点击监听器
	 */
	class WaitQuestionPopupListener implements View.OnClickListener {
		
		private final ImageView img;
		
		public WaitQuestionPopupListener(ImageView img) {
			this.img = img;
		}

		/**
		 * Inflates a fresh menu list on each tap and shows it in a new focusable popup, which it
		 * also stores in popupWindow.
		 */
		public void onClick(View view) {
			SimpleAdapter adapter = new SimpleAdapter(
					WaitQustionActivity.this, buildImageList(),
					R.layout.know_image, new String[] { "imageView", "text" },
					new int[] { R.id.knowImage, R.id.knowText });
			
			LayoutInflater inflater = (LayoutInflater) WaitQustionActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View linearLayout = inflater.inflate(R.layout.lask_select, null);

			ListView listView = (ListView) linearLayout.findViewById(R.id.lask_select_list_id);
			listView.setAdapter(adapter);
			
			// Sizes and offsets come from an exact match on the resolution string. For example,
			// 240X320 gets a 100x75 popup shifted 65 left and 40 up from the centre. Any
			// resolution not listed falls back to 250x180.
			if (HandheldContext.screenResolution.equals("320X480")) {
				popupWindow = new PopupWindow(linearLayout, 180, 100, true);
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.showAtLocation(view, Gravity.CENTER,
						view.getScrollX() - 60, view.getScrollY() - 80);
			} else if (HandheldContext.screenResolution.equals("480X854")) {
				popupWindow = new PopupWindow(linearLayout, 250, 150, true);
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.showAtLocation(view, Gravity.CENTER,
						view.getScrollX() - 100, view.getScrollY() - 190);
			} else if (HandheldContext.screenResolution.equals("480X800")) {
				popupWindow = new PopupWindow(linearLayout, 250, 150, true);
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.showAtLocation(view, Gravity.CENTER,
						view.getScrollX() - 100, view.getScrollY() - 165);
			} else if (HandheldContext.screenResolution.equals("240X320")) {
				popupWindow = new PopupWindow(linearLayout, 100, 75, true);
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.showAtLocation(view, Gravity.CENTER,
						view.getScrollX() - 65, view.getScrollY() - 40);
			} else {
				popupWindow = new PopupWindow(linearLayout, 250, 180, true);
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.showAtLocation(view, Gravity.CENTER,
						view.getScrollX() - 180, view.getScrollY() - 170);
			}
			View oView = linearLayout.findViewById(R.id.layoutId);
			// Back dismisses the popup; returning false leaves the key event unconsumed.
			oView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
					switch (arg1) {
					case KeyEvent.KEYCODE_BACK:
						popupWindow.dismiss();
					}
					return false;
				}
			});
			
			// 菜单项的点击事件
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// Positions 0, 1 and 2 set counter to 1, 2 and 3 and swap the selector icon to
				// match; the popup closes for any position.
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					 switch ( position) {
					 case 0:// 搜索答案
						 counter=1;
						 img.setImageResource(R.drawable.daan);
						 
						 break;
					 case 1:// 提问
						 counter=2;
						 img.setImageResource(R.drawable.tiwen);
						 
						 break;
					 case 2:// 搜索问题
						 counter=3;
						 img.setImageResource(R.drawable.huida);
						 
						 break;
					 }
					popupWindow.dismiss();
				}
			});
		}
	}

	// 进度条
	class ProgressRunnable4 implements Runnable {
		private AsyncTask task;

		public ProgressRunnable4(WaitQustionActivity activity,
				AsyncTask asyncTask) {
			this.task = asyncTask;
		}

		/**
		 * Starts the task, then sends what values 0 to 89, 40 ms apart, for about 3.6 s in all.
		 * After an interrupt, the restored flag makes each later sleep throw at once, so the
		 * remaining ticks go out without pause.
		 */
		public void run() {
			task.execute("");
			Message message;
			for (int i = 0; i < 90; i++) {
				message = new Message();
				message.what = i;
				progressHandler.sendMessage(message);
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/**
	 * Back first cancels a task that is neither cancelled nor finished, then resets the bar,
	 * interrupts the worker and clears searching. Only when there is no such task does it close
	 * the screen.
	 */
	@Override
	protected final void onBackClicked() {
		if (task != null && !task.isCancelled()
				&& !task.getStatus().equals(AsyncTask.Status.FINISHED)) {
			task.cancel(true);
			progressBar.setProgress(0);
			if (worker != null) {
				worker.interrupt();
			}
			searching = false;

		} else {
			finish();
		}

	}

	/**
	 * Closes this screen as well when the answer list opened with code 512 returns RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 512  && resultCode == RESULT_OK){
			finish();
		}
	}

	/**
	 * The Back key is always consumed and routed to onBackClicked, so a running task is cancelled
	 * before the screen can close; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackClicked();
			flag = true;
			break;

		default:
			flag = super.onKeyDown(keyCode, event);
			break;

		}
		return flag;
	}

}
