/*
 * Request listener for a Weibo follow call. On completion it toasts a success message using the
 * activity's context; I/O and Weibo errors are ignored without feedback.
 */
package com.cn.dorvebex.ui.index;

import android.widget.Toast;

import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.WeiboException;

import java.io.IOException;

final class WeiboFollowListener implements AsyncWeiboRunner.RequestListener {

	final AlertDialogActivity activity;

	WeiboFollowListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	public void onComplete(String response) {
		Toast.makeText(this.activity.context, "成功关注:示例通信网厅",
				Toast.LENGTH_LONG).show();
	}

	public void onIOException(IOException e) {
	}

	public void onError(WeiboException e) {
	}
}
