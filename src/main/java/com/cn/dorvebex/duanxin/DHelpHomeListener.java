/*
 * Click listener for the help screen's home image: it starts IndexActivity, then finishes the help
 * activity so the help screen is closed rather than left behind it.
 */
package com.cn.dorvebex.duanxin;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ui.index.IndexActivity;

final class DHelpHomeListener implements View.OnClickListener {
	private final DHelpActivity activity;

	DHelpHomeListener(DHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, IndexActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
