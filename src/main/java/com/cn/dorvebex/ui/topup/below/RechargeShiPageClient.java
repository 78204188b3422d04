/*
 * Cancels the activity's loading dialog as soon as the WebView reports a finished page. The dialog
 * must therefore be created before the page starts loading.
 */
package com.cn.dorvebex.ui.topup.below;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RechargeShiPageClient extends WebViewClient{
	RechargeShiPageClient(RechargeShiActivity activity){
		this.activity=activity;
	}
   final RechargeShiActivity activity;
	@Override
	 public final void onPageFinished(WebView view, String url) {
		activity.loadingDialog.cancel();
	}
}
