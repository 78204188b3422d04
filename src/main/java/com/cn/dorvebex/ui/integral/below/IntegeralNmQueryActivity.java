/*
 * Looks up the user's points numbers for a month chosen from a spinner. onCreate fills the spinner
 * with six months derived from HandheldContext.systemTime, adds a hint text and wires the query
 * button to IntegralQueryClickListener. Replies reach dispatchHookEvent as a list, and each entry
 * becomes one inflated row appended to integralConsumeId. The row's height is chosen from
 * HandheldContext.screenResolution. onHookEvent appends a no-record message instead, and both
 * paths dismiss progressDialog11. Back navigation swaps the integral tab's view inside the parent
 * FrameActivity.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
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
 * 
 *ClassName:IntegeralNmQueryActivity
 *description:积分号码查询页面
 *
 *
 */
public class IntegeralNmQueryActivity extends SecondePageParentActivity {
	
	/**
	 * The parent activity, cast in onCreate; a parent that is not a FrameActivity throws
	 * ClassCastException there.
	 */
	private FrameActivity frameActivity6;
	Spinner dateSpinner;
	LinearLayout consumeLayout;
	/**
	 * Never assigned in this class, yet both reply paths dismiss it unconditionally, so it must be
	 * set before either runs.
	 */
	ProgressDialog progressDialog11;
	/**
	 * Holds only the most recently inflated row; each loop pass overwrites it.
	 */
	View itemView;
	@Override
	public final void onHookEvent() {
		((TextView) findViewById(R.id.extvid))
		.setVisibility(View.GONE);
		consumeLayout = (LinearLayout) this
				.findViewById(R.id.integralConsumeId);
		TextView text = new TextView(this);
		text.setText("尊敬的用户:本月无积分号码记录，如有疑问请咨询10000或者在线客服！ ");
		text.setTextSize(15f);
		text.setTextColor(getResources().getColor(R.color.dialogColorBlack));
		consumeLayout.addView(text);
		progressDialog11.dismiss();
		super.onHookEvent();
	}

	@Override
	public final void dispatchHookEvent(Object... paramArrayOfObject) {
		// No request number is checked, so every reply is read as a list of number maps. An empty
		// list adds nothing and leaves the header as it was.
		consumeLayout = (LinearLayout) this
				.findViewById(R.id.integralConsumeId);
		TextView text = (TextView)findViewById(R.id.extvid);
		List localNumberList = (List) paramArrayOfObject[1];
		if(localNumberList.size()!=0){
			text.setVisibility(View.VISIBLE);
		
		for (int i = 0; i < localNumberList.size(); i++) {
			itemView = LayoutInflater.from(this).inflate(
					R.layout.integrlnmqueryitem, null);
			HashMap localNumberMap = (HashMap) localNumberList.get(i);
			TextView tv = (TextView)itemView.findViewById(R.id.nmid);
			
			// The "ACC_NBR" entry is itself a map whose own "ACC_NBR" value is cast to
			// CharSequence.
			tv.setText((CharSequence)((HashMap) localNumberMap.get("ACC_NBR")).get("ACC_NBR"));
			LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.integrallayout, null);
			mainLayout.setPadding(5,5, 5, 5);
			String widthAndHight = HandheldContext.screenResolution;
			// The resolution must match exactly and must not be null. For example, "480X800" gives
			// a 50 px row. An unlisted resolution leaves the params unset, so addView applies
			// LinearLayout defaults.
			if(widthAndHight.equals("240X320")){
				mainLayout.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,25)));
			}else if(widthAndHight.equals("320X480")){
				mainLayout.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,35)));
			}else if(widthAndHight.equals("480X800")){
				mainLayout.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,50)));
			}else if(widthAndHight.equals("480X854")){
				mainLayout.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,50)));
			}else if(widthAndHight.equals("640X960")){
				mainLayout.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,70)));
			}
			mainLayout.addView(itemView);
			// Rows are appended, never cleared, so a second reply adds rows below the earlier
			// ones.
			consumeLayout.addView(mainLayout);
		}}
		progressDialog11.dismiss();
		super.dispatchHookEvent(paramArrayOfObject);
	}

	@Override
	protected final void onBackClicked() {
        Intent localIntent = new Intent(this, IntegralActivity.class);
        // Restores IntegralActivity as tab 3 under "intergral", slides the views, replaces the
        // container content and destroys the "integal_nm_query" entry.
        Window localWindow = frameActivity6.activityManager.startActivity("intergral", localIntent);
        View localView = localWindow.getDecorView();
        frameActivity6.tabActivityIds[3] = "intergral";
        frameActivity6.tabIntents[3] = localIntent;
        frameActivity6.currentView.startAnimation(SlideAnimations.getSlideInRight());
        localView.startAnimation(SlideAnimations.getSlideInLeft());
        frameActivity6.containerLayout.removeAllViews();
        frameActivity6.containerLayout.addView(localView);
        frameActivity6.currentView = localView;
        frameActivity6.activityManager.destroyActivity("integal_nm_query", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// HandheldContext.systemTime must be a numeric millisecond string, or Long.valueOf throws.
		// The list must hold at least six months, or building dates fails.
		List<Map<String, Object>> dateList = CommonUtils
				.getRecentMonthsBefore(new SimpleDateFormat("yyyyMM")
						.format(new Date(Long.valueOf(HandheldContext.systemTime))));
		// The spinner shows the "date" values of the first six maps, in list order.
		String[] dates = { dateList.get(0).get("date").toString(),
				dateList.get(1).get("date").toString(),
				dateList.get(2).get("date").toString(),
				dateList.get(3).get("date").toString(),
				dateList.get(4).get("date").toString(),
				dateList.get(5).get("date").toString() };
		setContentView(R.layout.integeralnmquery);
		super.setupSecondaryHeader("积分号码查询",
				R.drawable.integeralnmquerym);
		frameActivity6 = ((FrameActivity) getParent());
		dateSpinner = (Spinner) findViewById(R.id.dateSpinnerId);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dates);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(adapter);

		consumeLayout = (LinearLayout) this
				.findViewById(R.id.integralConsumeId);
		TextView text = new TextView(this);
		text.setText("温馨提示：\n        尊敬的用户，您可在此查询您的积分号码");
		text.setTextSize(15f);
		text.setTextColor(getResources().getColor(R.color.dialogColorBlack));
		consumeLayout.addView(text);
		((TextView) findViewById(R.id.querynm)).setText(dateSpinner
				.getSelectedItem().toString());
		// Renders the content title in bold through its paint, without changing its typeface.
		TextPaint localTextPaint = ((TextView) findViewById(R.id.txtcontent))
				.getPaint();
		localTextPaint.setFakeBoldText(true);
		findViewById(R.id.queryYearIntegralId).setOnClickListener(
				new IntegralQueryClickListener(this));
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
		// Only the first back press is handled and consumed; repeats fall through to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (paramKeyEvent.getRepeatCount() == 0)) {
			onBackClicked();
			return true;		}
		return super.onKeyDown(keyCode, paramKeyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The "IntegeralNmQueryActivity" analytics event is ended here and begun in onResume, so
		// the names must match.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "IntegeralNmQueryActivity");

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "IntegeralNmQueryActivity");
	}
}
