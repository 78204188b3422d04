/*
 * Weibo request callback that copies the uid field of the JSON reply into
 * AlertDialogActivity.shareText.
 */
package com.cn.dorvebex.process;

import com.cn.dorvebex.ui.index.AlertDialogActivity;
import com.cn.dorvebex.util.CommonUtils;
import com.weibo.net.AsyncWeiboRunner.RequestListener;
import com.weibo.net.WeiboException;

import java.io.IOException;

final class UidRequestListener implements RequestListener {
	final IndexProcess process;

	UidRequestListener(IndexProcess process) {
		this.process = process;
	}

	public final void onComplete(String response) {
		AlertDialogActivity.shareText = CommonUtils.getJsonValue(response, "uid");
	}

	/**
	 * Errors are dropped, and shareText stays unchanged when the request fails.
	 */
	public final void onIOException(IOException exception) {
	}

	public final void onError(WeiboException exception) {
	}
}
