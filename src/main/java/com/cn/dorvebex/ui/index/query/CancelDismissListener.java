/*
 * Dismisses the dialog it is attached to and does nothing else; the stored activity is not read.
 */
package com.cn.dorvebex.ui.index.query;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {
	final QueryIndexActivity activity;

	CancelDismissListener(QueryIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
