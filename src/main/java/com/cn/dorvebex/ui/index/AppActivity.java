/*
 * Shows a web page in a JavaScript-enabled WebView behind a spinner dialog that the user cannot
 * cancel. Page events go to AppWebViewClient, which is given this activity.
 */
package com.cn.dorvebex.ui.index;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.dorvebex.R;

public class AppActivity extends Activity{
	
	private WebView webView;
	/**
	 * Package-visible, so AppWebViewClient in this package can reach it through the activity.
	 * Nothing in this class dismisses it.
	 */
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activity);
		
		progressDialog=new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progressDialog.setTitle("正在加载网页");
	    progressDialog.setMessage("请稍等一会儿...");
	    progressDialog.setCancelable(false);
	    // Shown before loading starts, so it covers the whole load.
	    progressDialog.show();
	    
		webView=(WebView)findViewById(R.id.web_app_ac);
		webView.getSettings().setJavaScriptEnabled (true);
		webView.requestFocusFromTouch();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.setWebViewClient(new AppWebViewClient(this));
		
		webView.setWebChromeClient(new WebChromeClient());
		String loadUrl="http://app.store.example/data/infoshow/zhuanqu/wap/";
		webView.loadUrl(loadUrl);
	}
	
}
