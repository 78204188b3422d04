/*
 * Mirrors WebView load progress into the given progress dialog by updating both its percentage
 * message and its bar.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	ProgressChromeClient(AlaPayActivity activity, final ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	final AlaPayActivity activity;
	private final ProgressDialog dialog;
	@Override
	public final void onProgressChanged(WebView view, int progress) {
		dialog.setMessage("页面加载中,请稍候..." + String.valueOf(progress)+"%");
		dialog.setProgress(progress);
		// Only the exact value 100 closes the dialog; a report of 99 leaves it showing.
		if (progress == 100) {
			dialog.dismiss();
		}
	}
}
