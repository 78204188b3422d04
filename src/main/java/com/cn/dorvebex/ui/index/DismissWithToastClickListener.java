package com.cn.dorvebex.ui.index;

import android.view.View;
import android.widget.Toast;

/**
 * 登录对话框"忘记密码": closes the dialog and tells how to reset the password by SMS.
 */
final class DismissWithToastClickListener implements View.OnClickListener {
	final IndexActivity activity;

	DismissWithToastClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loginDialog.dismiss();
		Toast.makeText(activity, "尊敬的用户您好，为了您的信息安全请用您的手机发送短信“20612”到10001重置您的服务密码", Toast.LENGTH_LONG).show();
	}
}
