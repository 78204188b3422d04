/*
 * Hosts a web page in the frame's tab 2. It uses a WebView with JavaScript, file access and
 * built-in zoom enabled, a progress dialog driven by ProgressChromeClient, and page navigation
 * handled by UrlLoadClient. The activityId extra chooses between two fixed page addresses. Back
 * replaces this view with a new TopupActivity window and destroys the activity registered as
 * ala_pay.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cn.dorvebex.R;
import com.cn.dorvebex.parent.SecondePageParentActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.topup.TopupActivity;
import com.cn.dorvebex.util.SlideAnimations;

public class AlaPayActivity extends SecondePageParentActivity {

	private FrameActivity frame;

	private String activityId;

	@Override
	protected final void onBackClicked() {

		// Same swap order as the other recharge pages: start the topup window, record it in slot
		// 2, animate both views in, replace the container child, update currentView, and only then
		// destroy ala_pay.
		Intent intent = new Intent(this, TopupActivity.class);
		Window window = frame.activityManager.startActivity("topup", intent);
		View currentView = window.getDecorView();
		frame.tabActivityIds[2] = "topup";
		frame.tabIntents[2] = intent;
		frame.currentView.startAnimation(SlideAnimations.getSlideInRight());
		currentView.startAnimation(SlideAnimations.getSlideInLeft());
		frame.containerLayout.removeAllViews();
		frame.containerLayout.addView(currentView);
		frame.currentView = currentView;
		frame.activityManager.destroyActivity("ala_pay", true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alapay);

		try {
			Bundle extras = getIntent().getExtras();
			// A missing extras bundle throws on this call, and the catch falls back to an empty
			// id.
			activityId = extras.getString("activityId");
		} catch (Exception ex) {
			activityId = "";
		}

		ProgressDialog mProgressDlg = new ProgressDialog(this);
		super.setupSecondaryHeader("翼支付", R.drawable.yzf);
		// The cast requires this activity to be hosted by FrameActivity. The frame is kept for
		// onBackClicked.
		frame = (FrameActivity) this.getParent();
		// The dialog is shown before the page starts loading; ProgressChromeClient receives it to
		// act on as load progress arrives.
		mProgressDlg.show();
		WebView webView = (WebView) findViewById(R.id.webViewId);

		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);

		/* 启用webview内部的放大功能 */
		settings.setBuiltInZoomControls(true);

		webView.requestFocusFromTouch();
		ProgressChromeClient chromeClient = new ProgressChromeClient(this,
				mProgressDlg);
		webView.setWebChromeClient(chromeClient);

		// An empty activityId loads the plain page; any other value loads the page with a query
		// parameter.
		if(activityId.equals("")){
			webView.loadUrl("http://wap.topup.example:8006/topup/topUpIndex.jsp");
		}else{
			webView.loadUrl("http://wap.topup.example:8006/topup/topUpIndex.jsp?activityId="+668);
		}
		
		UrlLoadClient wcl = new UrlLoadClient(this);
		webView.setWebViewClient(wcl);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event is handled, and it is consumed so the default finish does not
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.onBackClicked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
