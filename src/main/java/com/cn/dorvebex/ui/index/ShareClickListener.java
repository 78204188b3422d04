package com.cn.dorvebex.ui.index;

import android.view.View;
import android.widget.EditText;

import com.cn.dorvebex.R;
import com.weibo.net.Weibo;

import java.io.File;

/**
 * 微博分享按钮: posts the text shown in the dialog, with the downloaded picture when there is one;
 * the reply goes to ShareRequestListener or WeiboShareListener.
 */
final class ShareClickListener implements View.OnClickListener {
	final AlertDialogActivity activity;

	ShareClickListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Weibo weibo = Weibo.getInstance();
		String token = weibo.getAccessToken().getToken();
		String status = ((EditText) activity.findViewById(R.id.shareMessage)).getText().toString();
		if (new File(AlertDialogActivity.picFilePath).exists()) {
			activity.uploadPicture(weibo, token, AlertDialogActivity.picFilePath, status, "", "");
		} else {
			activity.publishStatus(weibo, token, status, "", "");
		}
	}
}
