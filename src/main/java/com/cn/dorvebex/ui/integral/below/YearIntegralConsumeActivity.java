/*
 * Lists points-exchange records for a month chosen from a six-entry spinner inside a FrameActivity
 * tab. onCreate builds the spinner labels from CommonUtils.getRecentMonthsAfter and shows a hint
 * in integralConsumeId. It also binds the query button to YearConsumeClickListener.
 * dispatchHookEvent appends one sized row per record in objs[1], while onHookEvent appends a
 * no-records notice. Both dismiss progressDialog, which is not created in this class, so it must
 * be set before either runs. Back navigation returns to IntegralActivity and destroys
 * year_integral_consume.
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

public class YearIntegralConsumeActivity extends SecondePageParentActivity {
	/**
	 * Not assigned in this class; both hook callbacks dismiss it, so it must be set before either
	 * callback runs.
	 */
	ProgressDialog progressDialog;
	private FrameActivity frameActivity;
	View itemView;
	/**
	 * Holds the six month labels built in onCreate.
	 */
	Spinner dateSpinner;
	/**
	 * Container for the hint, the no-records notice and result rows; it is looked up again by id
	 * in each callback.
	 */
	LinearLayout integralConsumeLayout;
	/**
	 * Failure path: appends a notice that this month has no exchange records below any existing
	 * content, then closes the dialog.
	 */
	@Override
	public void onHookEvent() {
		integralConsumeLayout =(LinearLayout)findViewById(R.id.integralConsumeId);
		TextView text =new TextView(this);
		text.setText("尊敬的用户:本月无兑换记录，如有疑问请咨询10000或者在线客服！ ");
		text.setTextSize(15);
		text.setTextColor(getResources().getColor(R.color.dialogColorBlack));
		integralConsumeLayout.addView(text);
		progressDialog.dismiss();
		super.onHookEvent();
	}
	@Override
	public void dispatchHookEvent(Object... objs) {

		integralConsumeLayout =(LinearLayout)findViewById(R.id.integralConsumeId);
		// objs[1] is the result list; each entry maps currDate, name and CN_VAL to HashMaps that
		// hold the value under the same key.
		List list = (List)objs[1];
		// An empty list adds no rows but still reaches the dismissal below.
		if(list.size() != 0){
			for(int i=0;i<list.size();i++){
						// Each record gets its own inflated item: currDate and name are shown as
						// they are, and CN_VAL with a 分 suffix.
						itemView=LayoutInflater.from(this).inflate(R.layout.integralconsumeitem,null);
						((TextView)itemView.findViewById(R.id.yearId)).setText((CharSequence)((HashMap)((HashMap)list.get(i)).get("currDate")).get("currDate"));
						((TextView)itemView.findViewById(R.id.yearIntegralId)).setText((CharSequence)((HashMap)((HashMap)list.get(i)).get("name")).get("name"));
						((TextView)itemView.findViewById(R.id.yearSurplusIntegralId)).setText((String)((HashMap)((HashMap)list.get(i)).get("CN_VAL")).get("CN_VAL")+"分");
						// Each item is wrapped in an integrallayout LinearLayout padded by 5
						// pixels on every side; its height is set per resolution below.
						LinearLayout ll=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.integrallayout, null);
						ll.setPadding(5, 5, 5, 5);
						// Row height depends on the screen resolution
						if(HandheldContext.screenResolution.equals("240X320")){
							// Width -1 is MATCH_PARENT and heights are in pixels: 240X320 gets 85,
							// 320X480 gets 110, both 480-wide sizes get 160, and 640X960 gets 215.
							// Any other resolution sets no params here, so addView supplies
							// defaults.
							ll.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(-1,85)));
						}else if(HandheldContext.screenResolution.equals("320X480")){
							ll.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(-1,110)));
						}else if(HandheldContext.screenResolution.equals("480X800")){
							ll.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(-1,160)));
						}else if(HandheldContext.screenResolution.equals("480X854")){
							ll.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(-1,160)));
						}else if(HandheldContext.screenResolution.equals("640X960")){
							ll.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(-1,215)));
						}
						
						
						// The item goes into the wrapper first, then the wrapper is appended after
						// existing content, giving one row per record in list order.
						ll.addView(itemView);
						integralConsumeLayout.addView(ll);
			}
		}
		// Reached after all rows are added; an exception inside the loop skips this dismissal.
		progressDialog.dismiss();
		super.dispatchHookEvent(objs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// HandheldContext.systemTime must be a decimal millisecond count; anything else throws
		// NumberFormatException. The month is passed on as six yyyyMM digits.
		List list=CommonUtils.getRecentMonthsAfter(new SimpleDateFormat("yyyyMM").format(new Date(Long.valueOf(HandheldContext.systemTime))));
		// getRecentMonthsAfter must return at least six maps; their date values, in list order,
		// become the spinner labels.
		String[] yearcz=new String[] {(((Map)list.get(0)).get("date")).toString(),(((Map)list.get(1)).get("date")).toString(),(((Map)list.get(2)).get("date")).toString(),(((Map)list.get(3)).get("date")).toString(),(((Map)list.get(4)).get("date")).toString(),(((Map)list.get(5)).get("date")).toString()};
		setContentView(R.layout.yearintegralconsume);
		super.setupSecondaryHeader("积分消费记录", R.drawable.jfxfjl);
		frameActivity = (FrameActivity) this.getParent();
		this.dateSpinner =(Spinner)findViewById(R.id.dateSpinnerId);
		ArrayAdapter<String> spinnerAdapter=new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, yearcz);
	
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(spinnerAdapter);
		
		// Initial hint, shown before any query, that exchanged points can be looked up here.
		integralConsumeLayout =(LinearLayout)findViewById(R.id.integralConsumeId);
		TextView text =new TextView(this);
		text.setText("温馨提示：\n        尊敬的用户，您可在此查询您已兑换的积分");
		text.setTextSize(15);
		text.setTextColor(getResources().getColor(R.color.dialogColorBlack));
		integralConsumeLayout.addView(text);
	
		// Bound last, after the spinner and container have been set up above.
		this.findViewById(R.id.queryYearIntegralId).setOnClickListener(new YearConsumeClickListener(this));
		MobclickAgent.onError(this);
	}
	
	/**
	 * Only the first BACK press is consumed, via onBackClicked; repeats and other keys go to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackClicked();
			isConsumed = true;
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}
	
	/**
	 * Replaces this screen with IntegralActivity in the frame container and registers it as tab 3
	 * under intergral. The outgoing view is animated before currentView is reassigned, and
	 * year_integral_consume is destroyed only after the new view is installed.
	 */
	@Override
	protected void onBackClicked() {
		
		Intent intent = new Intent(YearIntegralConsumeActivity.this,
				IntegralActivity.class);
		Window newView = frameActivity.activityManager.startActivity(
				"intergral", intent);
		View newDecorView = newView.getDecorView();
		frameActivity.tabActivityIds[3] = "intergral";
		frameActivity.tabIntents[3] = intent;
		frameActivity.currentView
				.startAnimation(SlideAnimations.getSlideInRight());
		newDecorView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(newDecorView);
		frameActivity.currentView = newDecorView;
		frameActivity.activityManager.destroyActivity("year_integral_consume", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The analytics event begun here is ended in onPause with the same class name.
		MobclickAgent.onEventBegin(this, YearIntegralConsumeActivity.class.getSimpleName());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, YearIntegralConsumeActivity.class.getSimpleName());
	}
}
