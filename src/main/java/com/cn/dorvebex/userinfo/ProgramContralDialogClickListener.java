/*
 * Dialog button listener bound to a ProgramContralListActivity; its onClick adds no action of its
 * own, so the dialog's default button handling is all that happens.
 */
package com.cn.dorvebex.userinfo;

import android.content.DialogInterface;

final class ProgramContralDialogClickListener implements DialogInterface.OnClickListener {
	
	final ProgramContralListActivity activity;

	ProgramContralDialogClickListener(final ProgramContralListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(
			final DialogInterface dialog, 
			final int id) {
	}
}
