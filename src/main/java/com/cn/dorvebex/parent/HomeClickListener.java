/*
 * Home handler wired by setupHeader, with the same behaviour as the secondary one: it starts
 * IndexActivity and then finishes the current page so it leaves the back stack.
 */
package com.cn.dorvebex.parent;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ui.index.IndexActivity;

final class HomeClickListener implements View.OnClickListener {
	final SecondePageParentActivity activity;

	HomeClickListener(SecondePageParentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, IndexActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
