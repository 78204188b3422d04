/*
 * Request listener for a Weibo share call. Success and Weibo errors post ShareSuccessRunnable or
 * ShareErrorRunnable to the activity's UI thread. An I/O error just finishes the activity.
 */
package com.cn.dorvebex.ui.index;

import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.WeiboException;

import java.io.IOException;

final class WeiboShareListener implements AsyncWeiboRunner.RequestListener {

	final AlertDialogActivity activity;

	WeiboShareListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	public void onComplete(String responseString) {
		activity.runOnUiThread(new ShareSuccessRunnable(this));
		// The finish is called right after posting, so the success runnable may run after the
		// activity has started finishing.
		AlertDialogActivity.currentActivity.finish();
	}

	public void onIOException(IOException e) {
		activity.finish();
	}

	public void onError(WeiboException error) {
		activity.runOnUiThread(new ShareErrorRunnable(this, error));
	}
}
