/*
 * Close button of the forced-update dialog: it dismisses the dialog and finishes the current
 * screen without updating.
 */
package com.cn.dorvebex.receiver;

import android.content.DialogInterface;

import com.cn.dorvebex.parent.ParentActivity;

final class ExitAppClickListener implements DialogInterface.OnClickListener {
	final UpdateAppReceiver receiver;

	ExitAppClickListener(UpdateAppReceiver receiver) {
		this.receiver = receiver;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ParentActivity.currentActivity.finish();
	}
}
