/*
 * Click listener for the help screen's acknowledge text that finishes the DHelpActivity it holds,
 * like the back listener.
 */
package com.cn.dorvebex.duanxin;

import android.view.View;

final class DHelpFinishListener implements View.OnClickListener {
	private final DHelpActivity activity;

	DHelpFinishListener(DHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
