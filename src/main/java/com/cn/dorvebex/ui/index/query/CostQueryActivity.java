/*
 * Shows the user's monthly phone charge and balance inside a tabbed host frame. onCreate binds the
 * views, opens a loading dialog and queues a ViewState that carries this activity and the index
 * 202. The result comes back through dispatchHookEvent, which fills the text views and reveals
 * either the balance row or the debt row, or falls back to onHookEvent's error layout. The back
 * action swaps the host frame's container back to the query index page. The two buttons open a
 * payment-type dialog or the feedback tab in the same frame.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ItemRecord;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.topup.below.RechargeActivity;
import com.cn.dorvebex.userinfo.FeedbackActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

/**
 * @description:查询话费消费情况
 */
public class CostQueryActivity extends SecondePageParentActivity implements
		View.OnClickListener {
	/**
	 * Created in onCreate before the query is queued, and cancelled by both onHookEvent and
	 * dispatchHookEvent.
	 */
	private ProgressDialog progressDialog7 = null;
	/**
	 * Last result passed to dispatchHookEvent: value is parsed as the balance, label holds the
	 * month's total, and extra is the amount shown when the balance is negative.
	 */
	private ItemRecord costInfo;
	/**
	 * Host frame taken from getParent() in onCreate; the cast requires this activity to run
	 * embedded in a FrameActivity, whose container, current view and tab arrays are rewritten by
	 * the navigation below.
	 */
	FrameActivity frameActivity3;
	private RelativeLayout realtimeChargeLayout; // 即时
	private RelativeLayout balanceLayout; // 用户余额
	private RelativeLayout indebtedLayout; // 用户欠付
	private RelativeLayout buttonLayout; // 按钮
	private RelativeLayout errorLayout; // 查询失败

	private ImageButton payChargeButton; // 立即缴费按钮
	private ImageButton userIdeaButton; // 用户反馈按钮
	private TextView userChargeText; // 用户本月发生话费总金额
	private TextView realtimeChargeText; // 即时话费
	private TextView balanceText; // 话费余额
	private TextView indebtedText; // 话费欠费
	/**
	 * Read from the "returnMain" intent extra and false when absent; true sends the back action to
	 * IndexActivity instead of the query index tab.
	 */
	private boolean returnToMain;

	@Override
	public final void onHookEvent() {
		this.realtimeChargeLayout.setVisibility(View.GONE);
		this.balanceLayout.setVisibility(View.GONE);
		this.indebtedLayout.setVisibility(View.GONE);
		this.buttonLayout.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.VISIBLE);
		this.progressDialog7.cancel();
	}

	@Override
	public final void dispatchHookEvent(Object... args) {
		// args[0] is the task index boxed as an Integer and args[1] the ItemRecord; any other
		// index skips rendering and only reaches the dialog cancel at the end.
		switch ((Integer) args[0]) {
		// 查询话费
		case 202:
			costInfo = (ItemRecord) args[1];
			if (costInfo == null) {
				onHookEvent();
				this.progressDialog7.cancel();
				break;
			}

			try {
				this.errorLayout.setVisibility(View.GONE);

				String value = costInfo.getValue();
				String label = costInfo.getLabel();
				String extra = costInfo.getExtra();

				// A value that is not numeric throws here, and the catch turns it into the error
				// display before any row is made visible.
				double balance = Double.parseDouble(value);
				// An empty label, or one that reads 系统繁忙 after trimming, shows the busy text
				// alone; otherwise the label gets the currency suffix, so "35.2" becomes "35.2元".
				String balanceNum = (!"".equals(label) && !"系统繁忙".equals(label
						.trim())) ? label + "元" : "系统繁忙";

				userChargeText.setText("您本月用户发生话费总额：" + label + "元");

				// Only non-enterprise users see the account total; for enterprise users this text
				// is hidden, although its layout is still made visible below.
				if (HandheldContext.enterpriseUser.equals("false")) {
					realtimeChargeText.setText("您本月账户发生话费总额："
							+ balanceNum);
				}else{
					realtimeChargeText.setVisibility(View.GONE);
					
				}

				// A negative balance shows extra in the debt row, while zero or more shows the raw
				// value in the balance row. For example, "-12.5" picks the debt row and "0" picks
				// the balance row.
				if (balance < 0) {
					indebtedText.setText("话费欠费：" + extra + "元");
					indebtedLayout.setVisibility(View.VISIBLE);
				} else {
					balanceText.setText("话费余额：" + value + "元");
					balanceLayout.setVisibility(View.VISIBLE);
				}

				realtimeChargeLayout.setVisibility(View.VISIBLE);
				this.buttonLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				onHookEvent();
			}

			this.progressDialog7.cancel();
			break;
		}

		// Runs for every index, so the dialog closes even when no case matched.
		this.progressDialog7.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cost_query);

		this.returnToMain = getIntent().getBooleanExtra("returnMain", false);

		this.setupSecondaryHeader("话费使用情况", R.drawable.query_cost_header);

		frameActivity3 = (FrameActivity) this.getParent();

		userChargeText = (TextView) this
				.findViewById(R.id.tv_realtime_charge_content_user);

		realtimeChargeLayout = (RelativeLayout) this
				.findViewById(R.id.layout_realtime_charge);

		balanceLayout = (RelativeLayout) this.findViewById(R.id.layout_balance);

		indebtedLayout = (RelativeLayout) this
				.findViewById(R.id.layout_indebted);

		this.buttonLayout = (RelativeLayout) this.findViewById(R.id.layout_btn);

		this.errorLayout = (RelativeLayout) this
				.findViewById(R.id.query_cost_error);

		realtimeChargeText = (TextView) this.findViewById(R.id.tv_realtime_charge_content);

		balanceText = (TextView) this.findViewById(R.id.tv_balance_content);

		indebtedText = (TextView) this.findViewById(R.id.tv_indebted_content);

		payChargeButton = (ImageButton) this.findViewById(R.id.btn_Pay_Charge);
		userIdeaButton = (ImageButton) this.findViewById(R.id.btn_User_Idea);

		payChargeButton.setOnClickListener(this);
		userIdeaButton.setOnClickListener(this);

		// The dialog must exist before the task is queued, because dispatchHookEvent cancels it
		// unconditionally.
		progressDialog7 = ProgressDialog.show(CostQueryActivity.this, "",
				"正在加载，请稍候...");

		ViewState vs = new ViewState();
		// This index must match the case in dispatchHookEvent, or the result is never shown.
		vs.setIndex(202);
		vs.setActivity(this);
		HandheldContext.addItem(vs);

		MobclickAgent.onError(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Override the default behaviour when the user presses the back key
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Checking for a repeat count of zero means a held key triggers the back action only
			// once.
			onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据返回上一层画面
	 */
	@Override
	public final void onBackClicked() {
		// With returnToMain set, this starts IndexActivity as a separate activity and finishes
		// this one; otherwise navigation stays inside the host frame.
		if (returnToMain) {
			startActivity(new Intent(CostQueryActivity.this,
					com.cn.dorvebex.ui.index.IndexActivity.class));
			finish();
		} else {
			Intent intent = new Intent(CostQueryActivity.this,
					QueryIndexActivity.class);
			View view;
			// if is Business
			if (HandheldContext.enterpriseUser.equals("false")) {
				// Non-enterprise users return to QueryIndexActivity under the id "query_index",
				// and enterprise users get BusinessQueryIndexActivity under "busi_query_index";
				// tab slot 1 records whichever id was used.
				view = frameActivity3.activityManager.startActivity(
						"query_index", intent).getDecorView();
				frameActivity3.tabActivityIds[1] = "query_index";
			} else {
				view = frameActivity3.activityManager.startActivity(
						"busi_query_index",
						new Intent(this, BusinessQueryIndexActivity.class))
						.getDecorView();
				frameActivity3.tabActivityIds[1] = "busi_query_index";
			}
			// Slot 1 stores the QueryIndexActivity intent in both branches.
			frameActivity3.tabIntents[1] = intent;

			// The outgoing view plays the slide-in-right animation and the incoming one
			// slide-in-left; then the container is cleared, given the new decor view, and that
			// view becomes currentView.
			frameActivity3.currentView.startAnimation(SlideAnimations
					.getSlideInRight());
			view.startAnimation(SlideAnimations.getSlideInLeft());
			frameActivity3.containerLayout.removeAllViews();
			frameActivity3.containerLayout.addView(view);
			frameActivity3.currentView = view;
			// Removes this screen's entry from the frame's activity manager after the swap, using
			// the id string exactly as written here.
			frameActivity3.activityManager.destroyActivity("query_cosst", true);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Builds a full-height dialog from dialog_select_charge. The next button's listener
		// receives the three radio buttons and the dialog, so the chosen payment type and the
		// dismissal are handled there.
		case R.id.btn_Pay_Charge:// 缴费按钮实现
			Dialog dia = new Dialog(CostQueryActivity.this,
					R.style.FullHeightDialog);
			LayoutInflater factory = LayoutInflater
					.from(CostQueryActivity.this);
			final View View = factory.inflate(R.layout.dialog_select_charge,
					null);
			final RadioButton selectYinlian = (RadioButton) View
					.findViewById(R.id.select_yinlian);
			final RadioButton select_11888 = (RadioButton) View
					.findViewById(R.id.select_11888);
			final RadioButton select_shiming_yinlian = (RadioButton) View
					.findViewById(R.id.select_shiming_yinlian);
			Button chargeNext = (Button) View
					.findViewById(R.id.btn_select_next);
			chargeNext.setOnClickListener(new RechargeTypeClickListener(CostQueryActivity.this,
					selectYinlian, select_11888, select_shiming_yinlian, dia));
			dia.setContentView(View);
			dia.show();
			break;
		case R.id.btn_User_Idea:
			// 反馈窗体打开
			try {
				// Checks the user-info tab button, then loads FeedbackActivity with CLEAR_TOP into
				// the frame under "feedback". Tab slot 4 stores that id and a plain intent that
				// does not carry the flag.
				frameActivity3.userInfoButton.setChecked(true);
				Intent inte = new Intent(CostQueryActivity.this,
						FeedbackActivity.class);

				inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View view = frameActivity3.activityManager.startActivity(
						"feedback", inte).getDecorView();
				frameActivity3.tabActivityIds[4] = "feedback";
				frameActivity3.tabIntents[4] = new Intent(CostQueryActivity.this,
						FeedbackActivity.class);
				frameActivity3.currentView.startAnimation(SlideAnimations
						.getSlideOutLeft());
				view.startAnimation(SlideAnimations.getSlideOutRight());
				frameActivity3.containerLayout.removeAllViews();
				frameActivity3.containerLayout.addView(view);
				frameActivity3.currentView = view;
			} catch (Exception e) {
				// 内存满，系统自动回收垃圾
				System.gc();
				// Any failure during the tab switch is reported with the memory message after
				// requesting a garbage collection.
				Toast.makeText(this, R.string.memory, Toast.LENGTH_LONG).show();
			}

			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause ends the analytics timing that onResume began under the same event name.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "CostQueryActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "CostQueryActivity");
	}
}
