/*
 * Keeps every navigation inside the same WebView by loading the requested URL in that view and
 * returning true, so no external browser is launched.
 */
package com.cn.dorvebex.ui.topup.below;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadClient extends WebViewClient{
	UrlLoadClient(AlaPayActivity activity){
		this.activity = activity;
	}
	final AlaPayActivity activity;
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
