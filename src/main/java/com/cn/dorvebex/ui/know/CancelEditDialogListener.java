/*
 * Negative-button handler for the title-edit confirmation built in SubmitClickListener; it only
 * dismisses the dialog, so the question title stays unchanged.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class CancelEditDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener owner;

	CancelEditDialogListener(SubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
