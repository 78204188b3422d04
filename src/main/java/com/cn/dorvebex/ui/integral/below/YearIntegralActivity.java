/*
 * Shows three yearly points summaries inside a FrameActivity tab. onCreate opens a loading dialog
 * and hands HandheldContext a ViewState with index 102. dispatchHookEvent later fills three
 * inflated rows from objs[1], while onHookEvent shows a busy toast instead. Both dismiss the
 * dialog opened in onCreate, so neither may run before it. The back key replaces this screen with
 * IntegralActivity in the frame's container and destroys the activity registered as year_integral.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class YearIntegralActivity extends SecondePageParentActivity {
	/**
	 * Created in onCreate and dismissed by whichever hook callback runs, so it must be set before
	 * either callback is called.
	 */
	ProgressDialog progressDialog;
	/**
	 * Host frame from getParent(); onBackClicked relies on its activity manager, tab arrays,
	 * current view and container.
	 */
	private FrameActivity frameActivity;
	View itemView1;
	View itemView2;
	View itemView3;
	/**
	 * Failure path: closes the loading dialog, tells the user the system is busy and should be
	 * tried later, then defers to the parent class.
	 */
	@Override
	public void onHookEvent() {
		progressDialog.dismiss();
		Toast.makeText(this, "系统繁忙,请稍后再试", Toast.LENGTH_LONG).show();
		super.onHookEvent();
	}
	/**
	 * Success path: adds one yearintegralitem row to each of yearIntegralLayout1, 2 and 3, then
	 * fills the rows from the result list.
	 */
	@Override
	public void dispatchHookEvent(Object... objs) {
		itemView1=LayoutInflater.from(this).inflate(R.layout.yearintegralitem,null);
		LinearLayout yearIntegralLayout =(LinearLayout)findViewById(R.id.yearIntegralLayout1);
		yearIntegralLayout.addView(itemView1);
		
		itemView2=LayoutInflater.from(this).inflate(R.layout.yearintegralitem,null);
		LinearLayout yearIntegralLayout2 =(LinearLayout)findViewById(R.id.yearIntegralLayout2);
		yearIntegralLayout2.addView(itemView2);
		
		itemView3=LayoutInflater.from(this).inflate(R.layout.yearintegralitem,null);
		LinearLayout yearIntegralLayout3 =(LinearLayout)findViewById(R.id.yearIntegralLayout3);
		yearIntegralLayout3.addView(itemView3);
		
		// objs[1] must be a List of at least three HashMaps, where each field is itself a HashMap
		// keyed by the same name; for example, row one shows get("year").get("year") of entry 0
		// followed by 年. scoreSum and score get a 分 suffix, and fewer than three entries throws
		// IndexOutOfBoundsException.
		List list = (List)objs[1];

		((TextView)itemView1.findViewById(R.id.yearId)).setText((String)((HashMap)((HashMap)list.get(0)).get("year")).get("year")+"年");
		((TextView)itemView1.findViewById(R.id.yearIntegralId)).setText((String)((HashMap)((HashMap)list.get(0)).get("scoreSum")).get("scoreSum")+"分");
		((TextView)itemView1.findViewById(R.id.yearSurplusIntegralId)).setText((String)((HashMap)((HashMap)list.get(0)).get("score")).get("score")+"分");
		
		((TextView)itemView2.findViewById(R.id.yearId)).setText((String)((HashMap)((HashMap)list.get(1)).get("year")).get("year")+"年");
		((TextView)itemView2.findViewById(R.id.yearIntegralId)).setText((String)((HashMap)((HashMap)list.get(1)).get("scoreSum")).get("scoreSum")+"分");
		((TextView)itemView2.findViewById(R.id.yearSurplusIntegralId)).setText((String)((HashMap)((HashMap)list.get(1)).get("score")).get("score")+"分");

		((TextView)itemView3.findViewById(R.id.yearId)).setText((String)((HashMap)((HashMap)list.get(2)).get("year")).get("year")+"年");
		((TextView)itemView3.findViewById(R.id.yearIntegralId)).setText((String)((HashMap)((HashMap)list.get(2)).get("scoreSum")).get("scoreSum")+"分");
		((TextView)itemView3.findViewById(R.id.yearSurplusIntegralId)).setText((String)((HashMap)((HashMap)list.get(2)).get("score")).get("score")+"分");
		// Reached only after all three rows are filled; an exception above skips this dismissal.
		progressDialog.dismiss();
		super.dispatchHookEvent(objs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yearintegral);
		super.setupSecondaryHeader("年积分余额查询", R.drawable.njfyecx);
		// Requires this activity to be hosted by a FrameActivity, since any other parent fails
		// this cast.
		frameActivity = (FrameActivity) this.getParent();
		// The dialog is set before the request is handed off, so a hook callback triggered by it
		// finds the field assigned.
		progressDialog = ProgressDialog.show(this, "", "正在加载，请稍候...");
		ViewState request = new ViewState();
		request.setActivity(YearIntegralActivity.this);
		// The request carries index 102 and no parameter map, unlike the query listeners.
		request.setIndex(102);
		HandheldContext.addItem(request);
		MobclickAgent.onError(this);
	}
	
	/**
	 * Only a BACK press with repeat count 0 calls onBackClicked and is consumed; held repeats and
	 * other keys go to the superclass.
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
	 * Swaps this screen for IntegralActivity inside the host frame. It starts that activity under
	 * the id intergral and records the id and intent as tab 3. It then animates the outgoing and
	 * incoming views, replaces the container's content and destroys year_integral.
	 */
	@Override
	protected void onBackClicked() {
		Intent intent = new Intent(YearIntegralActivity.this,
				IntegralActivity.class);
		Window newView = frameActivity.activityManager.startActivity(
				"intergral", intent);
		View newDecorView = newView.getDecorView();
		frameActivity.tabActivityIds[3] = "intergral";
		frameActivity.tabIntents[3] = intent;
		// currentView still refers to this screen here, so its animation must start before the
		// field is reassigned below.
		frameActivity.currentView
				.startAnimation(SlideAnimations.getSlideInRight());
		newDecorView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(newDecorView);
		frameActivity.currentView = newDecorView;
		// Destroyed last, after the new decor view is already in the container and recorded as
		// current.
		frameActivity.activityManager.destroyActivity("year_integral", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics event begun here under the class's simple name is ended in onPause under
		// the same name.
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, YearIntegralActivity.class.getSimpleName());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, YearIntegralActivity.class.getSimpleName());
	}
}
