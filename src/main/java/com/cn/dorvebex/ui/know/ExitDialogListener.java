/*
 * Dialog button handler owned by a LaskSearchClickListener; its click method takes no action on
 * the dialog or on its owner.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final LaskSearchClickListener owner;

	ExitDialogListener(LaskSearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
