/*
 * Shows the chosen number, city, ID and contact number for confirmation before a reservation is
 * submitted, and starts SystemDateFetchTask in the background. The cancel, next and back icons
 * pass control to listener classes that each hold this activity. resultIntent is prepared up front
 * to target ChoiceNumResultActivity. Back, whether from the key or onBackClicked, rebuilds
 * ChoiceNumOrderActivity in the shared frameActivity container.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.util.SlideAnimations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ChoiceNumSubmitOrderActivity extends SecondePageParentActivity {

	String phoneNum;
	String cityName;
	String personId;
	String tellNum;
	TextView orderTimeView;
	private TextView cityNameView;
	private TextView phoneNumView;
	private TextView personIdView;
	private TextView tellNumView;
	private ImageView cancelIcon;
	private ImageView nextIcon;
	private ImageView backIcon;
	Intent resultIntent;
	/**
	 * Two patterns for one date: yyyyMMdd gives eight digits with no separators, and the second
	 * adds the Chinese year, month and day characters.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	
	/**
	 * Starts as an empty string rather than null.
	 */
	String timeText = "";
	String cityCode;

	/**
	 * cancelListener is built from ChoiceNumSubmitBackListener and backListener from
	 * ChoiceNumSubmitCancelListener. onCreate attaches them to the cancel_order and back_step
	 * icons respectively.
	 */
	public View.OnClickListener cancelListener = new ChoiceNumSubmitBackListener(ChoiceNumSubmitOrderActivity.this);
	public View.OnClickListener nextListener = new ChoiceNumSubmitResultListener(ChoiceNumSubmitOrderActivity.this);
	public View.OnClickListener backListener = new ChoiceNumSubmitCancelListener(ChoiceNumSubmitOrderActivity.this);

		/**
		 * Performs the same container swap as swapView, but plays the slide-out animations instead
		 * of the slide-in ones.
		 */
		public final void fadeSwapView(View old, View newView) {
		old.startAnimation(SlideAnimations.getSlideOutLeft());
		newView.startAnimation(SlideAnimations.getSlideOutRight());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(newView);
		frameActivity.currentView = newView;
	}

	@Override
	protected final void onBackClicked() {
		Bundle bundle = new Bundle();
		bundle.putString("phone",phoneNum);
		bundle.putString("cityName",cityName);
		bundle.putString("personId", personId);
		bundle.putString("tell_num", tellNum);
		bundle.putString("pcityCode", cityCode);
        // The order page gets the five fields plus "check" set to "1". The order time is not
        // passed back.
        bundle.putString("check", "1");
		Intent intent = new Intent(ChoiceNumSubmitOrderActivity.this,ChoiceNumOrderActivity.class);
		intent.putExtras(bundle);
		// The order page is started under the id "write_choiceNum_list". frameActivity.currentView
		// is read as the old view before swapView replaces it.
		swapView(frameActivity.currentView, frameActivity.activityManager.startActivity("write_choiceNum_list", intent).getDecorView());
	}

	/**
	 * Replaces the container's contents with newView alone and records it as
	 * frameActivity.currentView, which the next swap reads as its old view.
	 */
	public final void swapView(View old, View newView) {
		old.startAnimation(SlideAnimations.getSlideInRight());
		newView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(newView);
		frameActivity.currentView = newView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicenum_order);
		super.setupSecondaryHeader("预约选号", R.drawable.xuanhao);
		resultIntent = new Intent(ChoiceNumSubmitOrderActivity.this,ChoiceNumResultActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP means that when a ChoiceNumResultActivity already exists in the
		// task, launching this intent closes the activities above it instead of stacking a new
		// copy.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 取得传递的参数
		Intent intent = getIntent();
		// Extras must be present.
		phoneNum = intent.getExtras().getString("phone");
		cityName = intent.getExtras().getString("cityName");
		personId = intent.getExtras().getString("personId");
		tellNum = intent.getExtras().getString("tell_num");
		cityCode = intent.getExtras().getString("pcityCode");
		
		// orderTimeView is looked up but left without text here, unlike the four views below.
		orderTimeView = (TextView) findViewById(R.id.order_time);

		cityNameView = (TextView) findViewById(R.id.cityName);
		cityNameView.setText(cityName);
		phoneNumView = (TextView) findViewById(R.id.phoneNum);
		phoneNumView.setText(phoneNum);
		personIdView = (TextView) findViewById(R.id.personId);
		personIdView.setText(personId);
		tellNumView = (TextView) findViewById(R.id.tell_Num);
		tellNumView.setText(tellNum);
		cancelIcon = (ImageView) findViewById(R.id.cancel_order);
		cancelIcon.setOnClickListener(cancelListener);
		nextIcon = (ImageView) findViewById(R.id.next_step);
		nextIcon.setOnClickListener(nextListener);
		backIcon = (ImageView) findViewById(R.id.back_step);
		backIcon.setOnClickListener(backListener);
		// 刷新时间
		new SystemDateFetchTask(ChoiceNumSubmitOrderActivity.this).execute(new ArrayList[0]);

	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retFlag = false;
		// Only the first Back press is consumed and sent to onBackClicked. Repeats and other keys
		// go to the parent.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackClicked();
			retFlag = true;
		} else {
			retFlag = super.onKeyDown(keyCode, event);
		}
		return retFlag;
	}

}
