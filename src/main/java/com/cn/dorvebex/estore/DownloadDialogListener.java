/*
 * Positive-button handler shared by both client dialogs. It opens the client download web page
 * through an ACTION_VIEW intent, leaving the choice of app to the system.
 */
package com.cn.dorvebex.estore;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadDialogListener implements DialogInterface.OnClickListener {
	final EStoreRankingActivity activity;

	DownloadDialogListener(final EStoreRankingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://3g.189store.com/downclient"));
		activity.startActivity(intent);
	}
}
