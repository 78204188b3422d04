/*
 * Dialog button listener that keeps its LaskSearchClickListener owner; its onClick takes no action
 * for any button.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

	final LaskSearchClickListener owner;

	ConfirmDialogListener2(LaskSearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
