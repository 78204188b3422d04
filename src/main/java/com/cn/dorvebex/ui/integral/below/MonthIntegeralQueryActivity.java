/*
 * Shows monthly points totals inside the FrameActivity parent. onCreate shows a loading dialog and
 * queues a ViewState with index 106 and this activity in HandheldContext. dispatchHookEvent turns
 * each record into a row showing the month, a product count and a points sum. onHookEvent appends
 * a no-records notice instead. Both hooks dismiss the dialog and then call the parent class. Back
 * returns the frame's tab 3 to IntegralActivity.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 月积分查询
 */
public class MonthIntegeralQueryActivity extends SecondePageParentActivity {

	private FrameActivity frameActivity;
	LinearLayout consumeLayout;
	/**
	 * Created in onCreate before the ViewState is queued, so it exists when either hook dismisses
	 * it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds only the last row inflated by dispatchHookEvent.
	 */
	View itemView;

	@Override
	public final void onHookEvent() {
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);
		TextView textView = new TextView(this);
		textView
				.setText("尊敬的用户:本月无积分记录，如有疑问请咨询10000或者在线客服！ ");
		textView.setTextSize(15);
		textView.setTextColor(getResources().getColor(
				R.color.dialogColorBlack));
		consumeLayout.addView(textView);
		progressDialog.dismiss();
		super.onHookEvent();
	}

	@Override
	public final void dispatchHookEvent(Object... data) {
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);
		// Each row maps month, monthSumprod and monthScore to inner maps keyed by the same names.
		// An empty list appends nothing but still dismisses the dialog.
		List<HashMap<String, HashMap<String, String>>> list = (List<HashMap<String, HashMap<String, String>>>) data[1];
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				itemView = LayoutInflater.from(this).inflate(
						R.layout.monthintegrlqueryitem, null);
				// month must have at least six characters: the first four become the year and
				// characters 4–5 the month.
				String springTime=list.get(i).get("month").get("month");
				String time=springTime.substring(0, 4);
				// A month part of 07 is shortened to 7, so the label reads …年7月, while 11 is left
				// unchanged.
				String date=springTime.substring(4, 6);
				// drop the leading zero of the month
				if(date.substring(0, 1).equals("0")){
					date=date.substring(1, 2);
				}
				TextView name = (TextView) itemView.findViewById(R.id.pcname);
				name.setText(time+"年"+date+"月");//返回月份
				TextView time1 = (TextView) itemView
						.findViewById(R.id.yearIntegralId);
				// The count gets 个 appended and the points sum gets 分 appended, e.g. 5 becomes 5个
				// and 120 becomes 120分.
				time1.setText((list.get(i).get("monthSumprod").get("monthSumprod")) + "个");
				TextView duiHuanTextView = (TextView) itemView
				.findViewById(R.id.yearSurplusIntegralId);
				duiHuanTextView.setText((list.get(i).get("monthScore").get(
				"monthScore"))+ "分");
				LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.integrallayout, null);
				layout.setPadding(5, 5, 5, 5);
				// row height depends on the screen resolution
				if (HandheldContext.screenResolution.equals("240X320")) {
					// Pixel heights here are 75, 95, 135 for both 480-wide sizes, and 165. Any
					// other resolution string sets no layout params.
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 75)));
				} else if (HandheldContext.screenResolution.equals("320X480")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 95)));
				} else if (HandheldContext.screenResolution.equals("480X800")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 135)));
				} else if (HandheldContext.screenResolution.equals("480X854")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 135)));
				} else if (HandheldContext.screenResolution.equals("640X960")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 165)));
				}
				// Rows are appended after existing children, since nothing is cleared first.
				layout.addView(itemView);
				consumeLayout.addView(layout);
			}
		}
		progressDialog.dismiss();
		super.dispatchHookEvent(data);
	}

	@Override
	protected final void onBackClicked() {
		// Same tab switch as the other below-screens. IntegralActivity replaces the current view
		// in tab 3, and integal_nm_query is destroyed only after the new view is in place.
		Intent intent = new Intent(this, IntegralActivity.class);

		Window window = frameActivity.activityManager.startActivity(
				"intergral", intent);
		View view = window.getDecorView();
		frameActivity.tabActivityIds[3] = "intergral";
		frameActivity.tabIntents[3] = intent;
		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		view.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(view);
		frameActivity.currentView = view;
		frameActivity.activityManager.destroyActivity("integal_nm_query",
				true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthintegeralquerl);
		super.setupSecondaryHeader("月积分查询",
				R.drawable.monthintegeralquerym);
		// Throws ClassCastException unless hosted by a FrameActivity.
		frameActivity = (FrameActivity) getParent();
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);
		
		// The dialog is created before dispatch, because both dispatchHookEvent and onHookEvent dismiss
		// it.
		progressDialog = ProgressDialog
				.show(this, "", "正在加载，请稍候...");
		// Index 106 and this activity are stored in HandheldContext. The hook methods above are
		// the ones overridden to receive what follows.
		ViewState viewState = new ViewState();
		viewState.setIndex(106);
		viewState.setActivity(MonthIntegeralQueryActivity.this);
		HandheldContext.addItem(viewState);
		// Registers the activity with Umeng error reporting.
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the first back event only. Repeats and other keys go to the parent.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			result = true;
			onBackClicked();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Closes the analytics event that onResume opens under this class's name.
		MobclickAgent.onEventEnd(this, "MonthIntegeralQueryActivity");
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "MonthIntegeralQueryActivity");
	}
}
