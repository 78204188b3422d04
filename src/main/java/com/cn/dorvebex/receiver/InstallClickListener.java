/*
 * Opens the update's apkUrl with an ACTION_VIEW intent from the current screen, then sets
 * updateStarted to "true" so ParentActivity.onRestart offers to uninstall when the user comes
 * back.
 */
package com.cn.dorvebex.receiver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;

final class InstallClickListener implements DialogInterface.OnClickListener {
	final UpdateAppReceiver receiver;

	InstallClickListener(UpdateAppReceiver receiver) {
		this.receiver = receiver;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(receiver.apkUrl));
		ParentActivity.currentActivity.startActivity(intent);
		HandheldContext.updateStarted = "true";
	}
}
