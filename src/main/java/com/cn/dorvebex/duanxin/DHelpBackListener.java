/*
 * Click listener for the help screen's back image that finishes the DHelpActivity it was given.
 */
package com.cn.dorvebex.duanxin;

import android.view.View;

final class DHelpBackListener implements View.OnClickListener {
	private final DHelpActivity activity;

	DHelpBackListener(DHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
