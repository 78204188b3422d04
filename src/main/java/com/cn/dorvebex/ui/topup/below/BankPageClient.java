/*
 * Dismisses the recharge activity's loading dialog when the WebView reports that a page has
 * finished loading, but only if that dialog exists.
 */
package com.cn.dorvebex.ui.topup.below;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BankPageClient extends WebViewClient{
	BankPageClient(RechargeBankActivity activity){
		this.activity=activity;
	}
    final RechargeBankActivity activity;
	@Override
	 public final void onPageFinished(WebView view, String url) {
		if(activity.loadingDialog!=null){
			activity.loadingDialog.dismiss();
		}		
	}
	
	
}
