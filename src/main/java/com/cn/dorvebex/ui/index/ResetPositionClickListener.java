package com.cn.dorvebex.ui.index;

import android.view.View;

/**
 * 标题栏登录按钮: a login from here opens no page afterwards.
 */
final class ResetPositionClickListener implements View.OnClickListener {
	final IndexActivity activity;

	ResetPositionClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.identifyingCode = 0;
		activity.showLoginDialog();
	}
}
