/*
 * Shows a points-redemption detail screen inside the FrameActivity that is its parent. onCreate
 * fills a month spinner with six dates derived from HandheldContext.systemTime, adds a hint text
 * and hands the query button to IntegralDetailQueryClickListener. dispatchHookEvent appends one
 * row per record to the consume layout. onHookEvent appends a no-records notice instead. Both
 * hooks dismiss progressDialog and then call the parent class. Back, whether from the key or from
 * onBackClicked, puts IntegralActivity back into the frame's tab 3.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换明细查询
 */
public class IntegeralQueryDeatialActivity extends SecondePageParentActivity {

	/**
	 * Parent activity, cast in onCreate. onBackClicked uses its activity manager, tab arrays,
	 * container layout and current view to switch screens.
	 */
	private FrameActivity frameActivity;
	LinearLayout consumeLayout;
	Spinner dateSpinner;
	Button queryButton;
	/**
	 * Both hook methods dismiss this dialog, but this class never assigns it. Being
	 * package-private, it has to be set from elsewhere in the package before either hook runs.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds only the most recently inflated row, because each loop pass overwrites it.
	 */
	View itemView;

	@Override
	public final void onHookEvent() {
		// The notice is appended after whatever the container already holds, so the hint added in
		// onCreate stays above it.
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);
		TextView textView = new TextView(this);
		textView
				.setText("尊敬的用户:本月无积分兑换明细记录，如有疑问请咨询10000或者在线客服！ ");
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
		// data[1] must be a list of rows in which each column key maps to an inner map keyed by
		// the same name, e.g. row.get("CN_VAL").get("CN_VAL"). A missing key throws. An empty list
		// adds nothing but still dismisses the dialog.
		List<HashMap<String, HashMap<String, String>>> list = (List<HashMap<String, HashMap<String, String>>>) data[1];
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				// Each record gets a fresh item view, inflated without a parent and then placed
				// inside its own integrallayout wrapper.
				itemView = LayoutInflater.from(this).inflate(
						R.layout.integrlquerydetailitem, null);

				TextView name = (TextView) itemView.findViewById(R.id.pcname);
				name.setText(list.get(i).get("offer_name")
						.get("offer_name"));
				TextView time = (TextView) itemView
						.findViewById(R.id.yearIntegralId);
				time.setText(list.get(i).get("consum_Channel").get(
						"consum_Channel"));
				TextView surplusTextView = (TextView) itemView
						.findViewById(R.id.yearSurplusIntegralId);
				// The points column gets 分 appended, so a CN_VAL of 300 shows as 300分.
				surplusTextView.setText((list.get(i)
						.get("CN_VAL").get("CN_VAL")) + "分");
				LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.integrallayout, null);
				layout.setPadding(5, 5, 5, 5);
				// row height depends on the screen resolution
				if (HandheldContext.screenResolution.equals("240X320")) {
					// Heights are raw pixels: 85, 110, 160 for both 480-wide sizes, and 205. A
					// resolution string matching none of the five gets no explicit layout params.
					layout
							.setLayoutParams(new ViewGroup.LayoutParams(
									new ViewGroup.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											85)));
				} else if (HandheldContext.screenResolution.equals("320X480")) {
					layout
							.setLayoutParams(new ViewGroup.LayoutParams(
									new ViewGroup.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											110)));
				} else if (HandheldContext.screenResolution.equals("480X800")) {
					layout
							.setLayoutParams(new ViewGroup.LayoutParams(
									new ViewGroup.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											160)));
				} else if (HandheldContext.screenResolution.equals("480X854")) {
					layout
							.setLayoutParams(new ViewGroup.LayoutParams(
									new ViewGroup.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											160)));
				} else if (HandheldContext.screenResolution.equals("640X960")) {
					layout
							.setLayoutParams(new ViewGroup.LayoutParams(
									new ViewGroup.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											205)));
				}
				// Rows are appended after any existing children and nothing is removed, so the
				// hint and earlier results stay in the container.
				layout.addView(itemView);
				consumeLayout.addView(layout);
			}
		}
		progressDialog.dismiss();
		super.dispatchHookEvent(data);
	}

	@Override
	protected final void onBackClicked() {
		// Starts IntegralActivity under id intergral through the frame's manager and records it as
		// tab 3's id and intent. It then animates the old and new views, swaps the new decor view
		// into the container and only afterwards destroys the integal_nm_query entry.
		Intent intent = new Intent(this, IntegralActivity.class);

		Window window = frameActivity.activityManager.startActivity(
				"intergral", intent);
		View view = window.getDecorView();
		frameActivity.tabActivityIds[3] = "intergral";
		frameActivity.tabIntents[3] = intent;
		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		view.startAnimation(SlideAnimations.getSlideInLeft());
		// Clearing the container before adding leaves only the integral screen in it. currentView
		// must be updated, because the next switch animates whatever it points to.
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(view);
		frameActivity.currentView = view;
		frameActivity.activityManager
				.destroyActivity("integal_nm_query", true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// HandheldContext.systemTime must parse as a long of epoch milliseconds. It is formatted
		// as yyyyMM and passed to CommonUtils. The returned list needs at least six maps with a
		// date key, or indexing throws.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
		Date date = new Date(Long.valueOf(HandheldContext.systemTime));
		String dateString = simpleDateFormat.format(date);
		List<Map> dateList = CommonUtils.getRecentMonthsAfter(dateString);
		String str[] = new String[] { dateList.get(0).get("date").toString(),
				dateList.get(1).get("date").toString(),
				dateList.get(2).get("date").toString(),
				dateList.get(3).get("date").toString(),
				dateList.get(4).get("date").toString(),
				dateList.get(5).get("date").toString() };
		// The layout must be set before any findViewById below, which would otherwise return null.
		setContentView(R.layout.integeralquerydetail);
		queryButton = (Button) findViewById(R.id.integerlQyeryId);
		queryButton
				.setOnClickListener(new IntegralDetailQueryClickListener(this));
		super.setupSecondaryHeader("积分兑换明细查询",
				R.drawable.integeralquerydetailm);
		// Throws ClassCastException unless the parent activity is a FrameActivity.
		frameActivity = (FrameActivity) getParent();
		dateSpinner = (Spinner) this.findViewById(R.id.dateSpinnerId);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				IntegeralQueryDeatialActivity.this,
				android.R.layout.simple_spinner_item, str);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(adapter);
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);

		TextView textView = new TextView(this);
		textView.setText("温馨提示：\n        尊敬的用户，您可在此查询您的积分兑换明细");
		textView.setTextSize(15);
		textView.setTextColor(getResources()
				.getColor(R.color.dialogColorBlack));
		consumeLayout.addView(textView);
		TextView querynm = (TextView) findViewById(R.id.querynm);
		// Right after setAdapter the selection is the first entry, str[0]. This label is not
		// refreshed here when the selection changes.
		querynm.setText(dateSpinner.getSelectedItem().toString());
		TextView textView1 = (TextView) findViewById(R.id.txtcontent);
		// Bolds the label through its Paint rather than through a bold typeface.
		textView1.getPaint().setFakeBoldText(true);
		// Hands the activity to the Umeng analytics library's error reporting.
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is consumed and routed to onBackClicked.
		// Repeats from holding the key, and every other key, go to the parent.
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
		// Ends the analytics event that onResume begins under the same class-name label.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "IntegeralQueryDeatialActivity");
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "IntegeralQueryDeatialActivity");
	}
}
