/*
 * Handler for the uninstall prompt's button: it asks the system to delete a fixed package through
 * an ACTION_DELETE intent, launched from currentActivity rather than from the stored activity.
 */
package com.cn.dorvebex.parent;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UninstallClickListener implements DialogInterface.OnClickListener {
	final ParentActivity activity;

	UninstallClickListener(ParentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("package:com.telecom.sc.housekeeper");
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, uri);
		ParentActivity.currentActivity.startActivity(uninstallIntent);
		dialog.dismiss();
	}
}
