/*
 * Loads a bank-payment web page for the number passed in the topupNum extra. onCreate shows a
 * loading dialog on the parent frame that the user cannot cancel, and sets up a WebView with
 * JavaScript enabled, BankPageClient for navigation and a plain WebChromeClient. It then loads the
 * base address followed by the number encrypted with CryptoUtil.encrypt and encoded by
 * CryptoUtil.toBase64. Back swaps tab 2 to a new TopupActivity window and destroys the activity
 * registered as recharge_bank.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.topup.TopupActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.cn.dorvebex.util.CryptoUtil;
import com.cn.dorvebex.util.SlideAnimations;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * Title : 银联支付
 * </p>
 */
public class RechargeBankActivity extends SecondePageParentActivity {
	WebView webView;
	String baseUrl;
	String topupNumber;
	/**
	 * Created and shown in onCreate but never dismissed in this class; it stays package-visible.
	 */
	ProgressDialog loadingDialog;

	@Override
	public final void dispatchHookEvent(Object... result) {
		// Passes every reply straight to the parent with no handling of its own.
		super.dispatchHookEvent(result);
	}

	@Override
	protected final void onBackClicked() {

		// Starts the topup window, records it in slot 2 and animates both views. It updates
		// currentView before destroying recharge_bank, so the view being removed is no longer
		// current.
		Intent intent = new Intent(this, TopupActivity.class);
		Window window = frameActivity.activityManager.startActivity("topup",
				intent);
		View currentView = window.getDecorView();
		frameActivity.tabActivityIds[2] = "topup";
		frameActivity.tabIntents[2] = intent;
		frameActivity.currentView.startAnimation(SlideAnimations
				.getSlideInRight());
		currentView.startAnimation(SlideAnimations.getSlideInLeft());
		frameActivity.containerLayout.removeAllViews();
		frameActivity.containerLayout.addView(currentView);
		frameActivity.currentView = currentView;
		frameActivity.activityManager.destroyActivity("recharge_bank", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_bank);
		Intent intent = getIntent();
		// getExtras() must be non-null here. TopupItemClickListener supplies topupNum, which is
		// empty when the login account fails the mobile check.
		topupNumber = intent.getExtras().getString("topupNum");
		// The dialog uses the frame activity as its context, because this activity's window is
		// embedded in the frame's container.
		loadingDialog = new ProgressDialog(this.getParent()); // 使用父activity
		// 为loading设置样式
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 为loading设置标题
		loadingDialog.setTitle("正在加载网页");
		// 为loading设置信息
		loadingDialog.setMessage("请稍等一会儿...");
		// 创建一个按钮不可取消的loading
		loadingDialog.setCancelable(false);
		// 显示loading
		loadingDialog.show();
		webView = (WebView) findViewById(R.id.web_yinlianzhifu_1);
		// JavaScript is switched on for the bank page; BankPageClient then receives page
		// navigation.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocusFromTouch();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new BankPageClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		baseUrl = "http://wap.pay.example/androidSkip.shtml?phoneNumber=";
		if (null != HandheldContext.loginAccNbr) {
			CommonUtils.isMobileNumber(HandheldContext.loginAccNbr);
		}
		// The topup number's bytes are encrypted with the fixed key bytes, Base64-encoded, and
		// appended directly as the phoneNumber query value.
		webView.loadUrl(baseUrl
				+ CryptoUtil.toBase64(CryptoUtil.encrypt(
						"REPLACE_WITH_24_BYTE_KEY".getBytes(),
						topupNumber.getBytes())));
		MobclickAgent.onError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled, and it is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEventEnd(this,"RechargeBankActivity");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this,"RechargeBankActivity");
	}
}
