/*
 * Closes the IndexActivity's login dialog when the view it is attached to is clicked.
 */
package com.cn.dorvebex.ui.index;

import android.view.View;

/**
 * 登录对话框关闭按钮
 */
final class DismissClickListener implements View.OnClickListener {
	final IndexActivity activity;

	DismissClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.loginDialog.dismiss();
	}
}
