/*
 * Leaves the update notes and opens the home screen.
 */
package com.cn.dorvebex;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ui.index.IndexActivity;

/**
 * 版本更新说明页"开始"按钮: opens the home screen and closes the pages.
 */
final class StartClickListener implements View.OnClickListener {
	final ShowUpdateInfoActivity1 activity;

	StartClickListener(ShowUpdateInfoActivity1 activity) {
		this.activity = activity;
	}

	/**
	 * The view is never read, which lets UpdateInfoPageListener call this with null. Finishing
	 * removes the notes from the back stack.
	 */
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity, IndexActivity.class));
		activity.finish();
	}
}
