/*
 * Confirm-button listener that holds a LookAnswerActivity; onClick has an empty body, so it adds
 * no action of its own.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class DialogDismissListener implements
		DialogInterface.OnClickListener {

	final LookAnswerActivity activity;

	DialogDismissListener(LookAnswerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
