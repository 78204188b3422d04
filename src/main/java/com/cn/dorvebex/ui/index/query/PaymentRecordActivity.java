/*
 * Shows payment records for six months, one swipeable page per month in a WorkSpace with a dot
 * indicator. onCreate builds the month list from HandheldContext.systemTime, labels the six pages
 * and requests month 0. Each response fills the page at currentIndex: dispatchHookEvent handles
 * the record list and onHookEvent the error case. Either one then advances the index and requests
 * the next month, so the months load one after another and stop after index 5. Back navigation
 * either restarts IndexActivity or swaps the query index page back into the hosting
 * FrameActivity's container.
 */
package com.cn.dorvebex.ui.index.query;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.adapter.PaymentRecordAdapter;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.customview.CustomPointLinearLayout;
import com.cn.dorvebex.customview.WorkSpace;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交费记录界面
 */
public class PaymentRecordActivity extends SecondePageParentActivity {

	/**
	 * Pager holding the six month pages; onCreate attaches scrollBalls to it as its indicator.
	 */
	private WorkSpace workSpace;
	private CustomPointLinearLayout scrollBalls;
	/**
	 * Per-month views: first through sixth match monthList positions 0 to 5 and the cases of both
	 * response handlers.
	 */
	private LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout,
			fifthLayout, sixthLayout;
	private ListView firstListView, secondListView, thirdListView,
			fourthListView, fifthListView, sixthListView;
	/**
	 * Each loading view stays visible until the response for its month arrives, then is hidden on
	 * the error path and normally on the success path too.
	 */
	private View firstLoading, secondLoading, thirdLoading, fourthLoading,
			fifthLoading, sixthLoading;
	private TextView firstTime, secondTime, thirdTime, fourthTime, fifthTime,
			sixthTime;
	/**
	 * Headers are made visible only when a month's record list arrives; on error they are left as
	 * the layout defines them.
	 */
	private View firstHeader, secondHeader, thirdHeader, fourthHeader,
			fifthHeader, sixthHeader;
	/**
	 * Raw list of maps, each read for an "id" that is sent as the request's month and a "date"
	 * shown as the page title; onCreate reads positions 0 to 5, so it needs at least six entries.
	 */
	private List monthList;
	private FrameActivity parentFrame;
	/**
	 * Month page whose response is awaited. It starts at 0 and advances by one on every response,
	 * success or error. Once it passes 5 the handlers' switches match no case and no further
	 * request is made.
	 */
	private int currentIndex;
	/**
	 * Read from the "returnMain" intent extra, false when absent; decides where onBackClicked
	 * goes.
	 */
	private boolean returnToMain;
	/**
	 * Left indent of the error text in onHookEvent, changed in onCreate to suit the screen
	 * resolution.
	 */
	private int padding = 100;

	/**
	 * Builds a ViewState with index 203, the month's id under "month" and this activity, and hands
	 * it to HandheldContext.addItem. The index <= 5 guard ends the chain: after the sixth response
	 * currentIndex is 6 and nothing more is requested.
	 */
	private void loadMonthData(int index) {
		if (index <= 5) {
			ViewState viewState = new ViewState();
			viewState.setIndex(203);
			Map params = new HashMap();
			Map month = (Map) monthList.get(index);
			params.put("month", month.get("id"));
			viewState.setParams(params);
			viewState.setActivity(this);
			HandheldContext.addItem(viewState);
		}
	}

	@SuppressWarnings("rawtypes")
	private void bindList(ListView listView, List list) {
		if (list.size() == 0) {
			listView.addFooterView(
					getLayoutInflater()
							.inflate(R.layout.payment_no_data_header, null),
					null, false);
		}
		listView.setAdapter(new PaymentRecordAdapter(this, list));
	}

	@Override
	public final void onHookEvent() {
		TextView tv = new TextView(this);
		tv.setText(R.string.error);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(16);
		tv.setPadding(padding, 20, 0, 0);
		switch (currentIndex) {
		case 0:
			firstLayout.addView(tv);
			firstListView.setVisibility(View.GONE);
			firstLoading.setVisibility(View.GONE);
			break;
		case 1:
			secondLayout.addView(tv);
			secondListView.setVisibility(View.GONE);
			secondLoading.setVisibility(View.GONE);
			break;
		case 2:
			thirdLayout.addView(tv);
			thirdListView.setVisibility(View.GONE);
			thirdLoading.setVisibility(View.GONE);
			break;
		case 3:
			fourthLayout.addView(tv);
			fourthListView.setVisibility(View.GONE);
			fourthLoading.setVisibility(View.GONE);
			break;
		case 4:
			fifthLayout.addView(tv);
			fifthListView.setVisibility(View.GONE);
			fifthLoading.setVisibility(View.GONE);
			break;
		case 5:
			sixthLayout.addView(tv);
			sixthListView.setVisibility(View.GONE);
			sixthLoading.setVisibility(View.GONE);
			break;
		}
		currentIndex++;
		loadMonthData(currentIndex);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void dispatchHookEvent(Object... values) {
		try {
			List list = (List) values[1];
			switch (currentIndex) {
			case 0:
				firstLoading.setVisibility(View.GONE);
				firstHeader.setVisibility(View.VISIBLE);
				bindList(firstListView, list);
				break;
			case 1:
				secondLoading.setVisibility(View.GONE);
				secondHeader.setVisibility(View.VISIBLE);
				bindList(secondListView, list);
				break;
			case 2:
				thirdLoading.setVisibility(View.GONE);
				thirdHeader.setVisibility(View.VISIBLE);
				bindList(thirdListView, list);
				break;
			case 3:
				fourthLoading.setVisibility(View.GONE);
				fourthHeader.setVisibility(View.VISIBLE);
				bindList(fourthListView, list);
				break;
			case 4:
				fifthLoading.setVisibility(View.GONE);
				fifthHeader.setVisibility(View.VISIBLE);
				bindList(fifthListView, list);
				break;
			case 5:
				sixthLoading.setVisibility(View.GONE);
				sixthHeader.setVisibility(View.VISIBLE);
				bindList(sixthListView, list);
				break;
			}
		} catch (Exception e) {
		}
		currentIndex++;
		loadMonthData(currentIndex);
	}

	@Override
	protected final void onBackClicked() {
		if (returnToMain) {
			Intent indexIntent = new Intent(this, IndexActivity.class);
			startActivity(indexIntent);
			finish();
		} else {
			Intent intent = new Intent(this, QueryIndexActivity.class);
			View view = null;
			String currentViewName = "";
			// Only the exact string "false" selects the personal page; any other value selects the
			// business page.
			if (HandheldContext.enterpriseUser.equals("false")) {
				view = parentFrame.activityManager.startActivity(
						"query_index", intent).getDecorView();
				currentViewName = "query_index";
			} else {
				view = parentFrame.activityManager.startActivity(
						"busi_query_index",
						new Intent(this, BusinessQueryIndexActivity.class))
						.getDecorView();
				currentViewName = "busi_query_index";
			}
			// Tab slot 1 is updated so the frame records which page that tab now shows.
			parentFrame.tabActivityIds[1] = currentViewName;
			parentFrame.tabIntents[1] = intent;
			parentFrame.currentView
					.startAnimation(SlideAnimations.getSlideInRight());
			view.startAnimation(SlideAnimations.getSlideInLeft());
			// The container is cleared before the new view is added so only one page is shown, and
			// currentView is updated so the next switch animates the right view.
			parentFrame.containerLayout.removeAllViews();
			parentFrame.containerLayout.addView(view);
			parentFrame.currentView = view;
			// "payment_record" is the id QueryIndexActivity uses to start this page; destroying it
			// after the swap removes this activity from the manager.
			parentFrame.activityManager.destroyActivity("payment_record",
					true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_payment_record_bill);
		returnToMain = getIntent().getBooleanExtra("returnMain", false);

		super.setupSecondaryHeader("交费记录",
				R.drawable.query_payment_header);
		// Assumes this activity is embedded as a child of a FrameActivity; back navigation uses
		// that frame's manager, tab arrays and container.
		parentFrame = (FrameActivity) this.getParent();

		workSpace = (WorkSpace) findViewById(R.id.payment_workSpace);
		scrollBalls = (CustomPointLinearLayout) findViewById(R.id.top_scrolling_balls);
		workSpace.setIndicator(scrollBalls);

		firstLayout = (LinearLayout) findViewById(R.id.payment_first_layout);
		secondLayout = (LinearLayout) findViewById(R.id.payment_seconde_layout);
		thirdLayout = (LinearLayout) findViewById(R.id.payment_third_layout);
		fourthLayout = (LinearLayout) findViewById(R.id.payment_fourth_layout);
		fifthLayout = (LinearLayout) findViewById(R.id.payment_fiveth_layout);
		sixthLayout = (LinearLayout) findViewById(R.id.payment_sixth_layout);

		firstListView = (ListView) findViewById(R.id.payment_first_listView);
		secondListView = (ListView) findViewById(R.id.payment_seconde_listView);
		thirdListView = (ListView) findViewById(R.id.payment_thrid_listView);
		fourthListView = (ListView) findViewById(R.id.payment_fourth_listView);
		fifthListView = (ListView) findViewById(R.id.payment_fiveth_listView);
		sixthListView = (ListView) findViewById(R.id.payment_sixth_listView);

		firstTime = (TextView) findViewById(R.id.payment_first_time);
		secondTime = (TextView) findViewById(R.id.payment_seconde_time);
		thirdTime = (TextView) findViewById(R.id.payment_third_time);
		fourthTime = (TextView) findViewById(R.id.payment_fourth_time);
		fifthTime = (TextView) findViewById(R.id.payment_fiveth_time);
		sixthTime = (TextView) findViewById(R.id.payment_sixth_time);

		firstLoading = findViewById(R.id.first_loading);
		secondLoading = findViewById(R.id.seconde_loading);
		thirdLoading = findViewById(R.id.thrid_loading);
		fourthLoading = findViewById(R.id.fourth_loading);
		fifthLoading = findViewById(R.id.fiveth_loading);
		sixthLoading = findViewById(R.id.sixth_loading);
		firstHeader = findViewById(R.id.first_header);
		secondHeader = findViewById(R.id.seconde_header);
		thirdHeader = findViewById(R.id.thrid_header);
		fourthHeader = findViewById(R.id.fourth_header);
		fifthHeader = findViewById(R.id.fiveth_header);
		sixthHeader = findViewById(R.id.sixth_header);

		// systemTime is in milliseconds. Its "yyyyMM" form, a four-digit year then a two-digit
		// month, seeds the list of months.
		monthList = CommonUtils.getRecentMonthsAfter((new SimpleDateFormat(
				"yyyyMM")).format(new Date(Long
				.valueOf(HandheldContext.systemTime).longValue())));
		// Fixed reads of positions 0 to 5; a shorter monthList throws here before any request is
		// made.
		Map first = (Map) monthList.get(0);
		firstTime.setText((String) first.get("date"));
		Map seconde = (Map) monthList.get(1);
		secondTime.setText((String) seconde.get("date"));
		Map thrid = (Map) monthList.get(2);
		thirdTime.setText((String) thrid.get("date"));
		Map fourth = (Map) monthList.get(3);
		fourthTime.setText((String) fourth.get("date"));
		Map fiveth = (Map) monthList.get(4);
		fifthTime.setText((String) fiveth.get("date"));
		Map sixth = (Map) monthList.get(5);
		sixthTime.setText((String) sixth.get("date"));

		// Starts the chain at month 0; each later month is requested from dispatchHookEvent or
		// onHookEvent.
		loadMonthData(currentIndex);

		// 根据设备分辨率设置错误提示的左边距
		if (HandheldContext.screenResolution.equals("480X800")) {
			// Resolutions not listed keep the field's default of 100.
			padding = 100;
		} else if (HandheldContext.screenResolution.equals("320X480")) {
			padding = 75;
		} else if (HandheldContext.screenResolution.equals("240X320")) {
			padding = 55;
		} else if (HandheldContext.screenResolution.equals("480X854")) {
			padding = 120;
		} else if (HandheldContext.screenResolution.equals("640X960")) {
			padding = 150;
		}
		// Hooks this activity into Umeng's error reporting.
		MobclickAgent.onError(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Only the first back event counts, so holding the key does not run onBackClicked again while it
		// repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			flag = true;
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onEventBegin in onResume and onEventEnd here bracket each visible period under the
		// activity's class name.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "PaymentRecordActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "PaymentRecordActivity");
	}

}
