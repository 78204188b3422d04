/*
 * Shows per-item monthly points details inside the FrameActivity parent. onCreate fills a month
 * spinner with six dates from CommonUtils.getRecentMonthsBefore, adds a hint text and attaches
 * MonthIntegralQueryClickListener to the monthintegeralquerydetailId view. dispatchHookEvent
 * appends one row per record, holding a score name and value. onHookEvent appends a no-records
 * notice. Both hooks dismiss progressDialog and call the parent class. Back restores
 * IntegralActivity in the frame's tab 3.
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
 * 月积分明细查询
 *
 */
public class MonthIntegeralQueryDeatialActivity extends SecondePageParentActivity {

	private FrameActivity frameActivity;
	LinearLayout consumeLayout;
	Spinner dateSpinner;
	/**
	 * Dismissed by both hooks but never assigned in this class. Being package-private, it must be
	 * set elsewhere in the package before a hook runs.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds only the last inflated row.
	 */
	View itemView;

	@Override
	public final void onHookEvent() {
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);
		TextView textView = new TextView(this);
		textView
				.setText("尊敬的用户:没有月积分查询明细记录，如有疑问请咨询10000或者在线客服！ ");
		textView.setTextSize(15);
		textView.setTextColor(getResources().getColor(
				R.color.dialogColorBlack));
		consumeLayout.addView(textView);
		progressDialog.dismiss();
		super.onHookEvent();
	}

	@Override
	public final void dispatchHookEvent(Object... data) {
		// Re-fetches the container. The new rows go after the hint text that onCreate added.
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);
		// Each row maps scoreName and scoreValue to inner maps keyed by the same names, and a
		// missing key throws. An empty list still dismisses the dialog.
		List<HashMap<String, HashMap<String, String>>> list = (List<HashMap<String, HashMap<String, String>>>) data[1];
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				itemView = LayoutInflater.from(this).inflate(
						R.layout.monthintegrlquerydetailitem, null);

				TextView name = (TextView) itemView.findViewById(R.id.pcname);
				name.setText(list.get(i).get("scoreName").get(
						"scoreName"));
				TextView time = (TextView) itemView
						.findViewById(R.id.yearIntegralId);
				// The value gets 分 appended, so a scoreValue of 50 shows as 50分.
				time.setText((list.get(i).get("scoreValue").get(
						"scoreValue")) + "分");
				LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
						.inflate(R.layout.integrallayout, null);
				layout.setPadding(5, 5, 5, 5);
				// row height depends on the screen resolution
				if (HandheldContext.screenResolution.equals("240X320")) {
					// Pixel heights are 60, 80, 115 for both 480-wide sizes, and 140. Unlisted
					// resolutions get no explicit layout params.
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 60)));
				} else if (HandheldContext.screenResolution.equals("320X480")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 80)));
				} else if (HandheldContext.screenResolution.equals("480X800")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 115)));
				} else if (HandheldContext.screenResolution.equals("480X854")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 115)));
				} else if (HandheldContext.screenResolution.equals("640X960")) {
					layout.setLayoutParams(new ViewGroup.LayoutParams(
							new ViewGroup.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT, 140)));
				}
				// Each item sits in its own padded wrapper, appended after any earlier content.
				layout.addView(itemView);
				consumeLayout.addView(layout);
			}
		}
		progressDialog.dismiss();
		super.dispatchHookEvent(data);
	}

	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent(this, IntegralActivity.class);

		// Starts IntegralActivity as intergral, stores it as tab 3's id and intent, swaps its
		// decor view into the cleared container, then destroys integal_nm_query.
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
		frameActivity.activityManager
				.destroyActivity("integal_nm_query", true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// systemTime must parse as epoch milliseconds. The yyyyMM string goes to
		// getRecentMonthsBefore, whose list needs six maps with a date key or indexing throws.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
		Date date = new Date(Long.valueOf(HandheldContext.systemTime));
		String dateString = simpleDateFormat.format(date);

		List<Map> dateList = CommonUtils.getRecentMonthsBefore(dateString);
		String str[] = new String[] { dateList.get(0).get("date").toString(),
				dateList.get(1).get("date").toString(),
				dateList.get(2).get("date").toString(),
				dateList.get(3).get("date").toString(),
				dateList.get(4).get("date").toString(),
				dateList.get(5).get("date").toString() };
		
		// Set before the findViewById calls below, which depend on this layout.
		setContentView(R.layout.monthintegeralquerydetail);
		super.setupSecondaryHeader("月积分明细查询",
				R.drawable.monthintegeralquerydetailm);
		// Requires a FrameActivity parent; otherwise the cast throws.
		frameActivity = (FrameActivity) getParent();
		dateSpinner = (Spinner) this.findViewById(R.id.dateSpinnerId);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				MonthIntegeralQueryDeatialActivity.this,
				android.R.layout.simple_spinner_item, str);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(adapter);
		consumeLayout = (LinearLayout) findViewById(R.id.integralConsumeId);

		TextView textView = new TextView(this);
		textView.setText("温馨提示：\n        尊敬的用户，您可在此查询您的月积分明细");
		textView.setTextSize(15);
		textView.setTextColor(getResources()
				.getColor(R.color.dialogColorBlack));
		consumeLayout.addView(textView);
		TextView querynm = (TextView) findViewById(R.id.querynm);
		// Shows the selection at startup, which is str[0]. Later spinner changes are not reflected
		// here.
		querynm.setText(dateSpinner.getSelectedItem().toString());
		TextView textView1 = (TextView) findViewById(R.id.txtcontent);
		textView1.getPaint().setFakeBoldText(true);
		// Click handling for the query goes to MonthIntegralQueryClickListener, which receives
		// this activity.
		findViewById(R.id.monthintegeralquerydetailId).setOnClickListener(
				new MonthIntegralQueryClickListener(this));
		// Registers with Umeng error reporting.
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press (repeat count 0) triggers onBackClicked. Other events go to the
		// parent.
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
		// Ends the analytics event begun in onResume under the same name.
		MobclickAgent.onEventEnd(this, "MonthIntegeralQueryDeatialActivity");
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "MonthIntegeralQueryDeatialActivity");
	}
}
