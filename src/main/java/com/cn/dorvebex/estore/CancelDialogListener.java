/*
 * Negative-button handler for the outdated-client dialog. It changes nothing; the AlertDialog
 * still closes itself after the click.
 */
package com.cn.dorvebex.estore;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final EStoreRankingActivity activity;

	CancelDialogListener(final EStoreRankingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 什么都不干
	}
}
