/*
 * Runnable posted to the UI thread after a Weibo share completes. It refreshes share info and
 * toasts success when an account number is present, and toasts a try-later message otherwise.
 */
package com.cn.dorvebex.ui.index;

import android.widget.Toast;

import com.cn.dorvebex.context.HandheldContext;

final class ShareSuccessRunnable implements Runnable {
	final WeiboShareListener parent;

	ShareSuccessRunnable(WeiboShareListener parent) {
		this.parent = parent;
	}

	public final void run() {
		// A null, empty or whitespace-only account number counts as not logged in.
		if (HandheldContext.loginAccNbr != null
				&& !HandheldContext.loginAccNbr.trim().equals("")) {
			parent.activity.requestShareInfo();
			Toast.makeText(parent.activity, "分享成功", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(AlertDialogActivity.currentActivity,
					"当前不可分享,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}
}
