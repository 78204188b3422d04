/*
 * Runnable posted to the UI thread when a Weibo share fails. It toasts the failure with the
 * exception's message, then finishes the sharing activity.
 */
package com.cn.dorvebex.ui.index;

import android.widget.Toast;

import com.weibo.net.WeiboException;

final class ShareErrorRunnable implements Runnable {

	final WeiboShareListener parent;
	private final WeiboException error;

	ShareErrorRunnable(WeiboShareListener parent, WeiboException error) {
		this.parent = parent;
		this.error = error;
	}

	public final void run() {
		String strMessage = String.format("分享失败:%s", error.getMessage());
		Toast.makeText(parent.activity, strMessage, Toast.LENGTH_LONG).show();
		parent.activity.finish();
	}
}
