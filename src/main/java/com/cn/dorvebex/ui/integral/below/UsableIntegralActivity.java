/*
 * Shows the user's available points inside the FrameActivity parent. onCreate shows a loading
 * dialog and queues a ViewState with index 101 and this activity in HandheldContext.
 * dispatchHookEvent reads an IntegralInfo, writes either the points or a busy message, and reveals
 * the hidden layout. onHookEvent dismisses the dialog and toasts a busy message. Back destroys
 * usable_integral and restores IntegralActivity in tab 3.
 */
package com.cn.dorvebex.ui.integral.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.IntegralInfo;
import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

/**
 * 积分查询
 */
public class UsableIntegralActivity extends SecondePageParentActivity {

	private FrameActivity frameActivity;
	/**
	 * Created in onCreate before the ViewState is queued, so both hooks can dismiss it.
	 */
	ProgressDialog progressDialog;

	@Override
	public final void onHookEvent() {
		progressDialog.dismiss();
		Toast.makeText(this, "系统繁忙,请稍后再试",
				Toast.LENGTH_LONG).show();
		super.onHookEvent();
	}

	@Override
	public final void dispatchHookEvent(Object... data) {
		// data[1] must be an IntegralInfo whose available points are a non-null string, because
		// trim is called on it.
		IntegralInfo integralInfo = (IntegralInfo) data[1];
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.integralLayout);// 积分层布局
		TextView text = (TextView) this.findViewById(R.id.integralId);// 积分文本
		String duiHuan = integralInfo.getAvailablePoints();
		// S, F, an empty string and the text null, after trimming, all count as no result. A value
		// such as 1200 reads 您的可用积分是1200分。
		if (duiHuan.trim().equals("S") || duiHuan.trim().equals("")
				|| duiHuan.trim().equals("F") || duiHuan.trim().equals("null")) {
			text.setText("    系统繁忙,请稍后再试");
		} else {
			text.setText("        您的可用积分是" + duiHuan + "分。");
		}

		// The layout is shown only once a result is written, whichever branch was taken.
		layout.setVisibility(View.VISIBLE);
		progressDialog.dismiss();
		super.dispatchHookEvent(data);
	}

	@Override
	protected final void onBackClicked() {
		Intent intent = new Intent(this, IntegralActivity.class);
		// Unlike the other below-screens, this destroys its own entry, usable_integral, before
		// starting IntegralActivity and swapping the views.
		frameActivity.activityManager.destroyActivity("usable_integral",
				true);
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
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usableintegral);
		super.setupSecondaryHeader("积分查询", R.drawable.kyjfcx);
		frameActivity = (FrameActivity) getParent();
		// The dialog opens before the request is queued, so a fast hook call still finds it.
		progressDialog = ProgressDialog
				.show(this, "", "正在加载，请稍候...");
		ViewState viewState = new ViewState();
		viewState.setActivity(UsableIntegralActivity.this);
		viewState.setIndex(101);
		HandheldContext.addItem(viewState);
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first back press is consumed. Repeats and other keys go to the parent.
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
		// Pairs with onResume's event begin under the same class-name label.
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this, "UsableIntegralActivity");
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "UsableIntegralActivity");
	}
}
