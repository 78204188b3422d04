/*
 * Confirm-button listener for BestAnswerTask's no-network dialog; onClick has an empty body, so it
 * adds no action of its own.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class BestAnswerDialogListener implements
		DialogInterface.OnClickListener {
	
	final BestAnswerTask task;

	BestAnswerDialogListener(BestAnswerTask  task) {
		this.task = task;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
