/*
 * Broadcast handler that finishes the index screen and the owning page, then unregisters itself,
 * so it acts at most once per registration.
 */
package com.cn.dorvebex.parent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExitReceiver extends BroadcastReceiver {
	final SecondePageParentActivity activity;

	ExitReceiver(SecondePageParentActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent mIntent) {
		activity.finishAll();
		activity.unregisterReceiver(this);
	}
}
