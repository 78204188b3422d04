/*
 * Closes the AlertDialog passed in at construction whenever the view this listener is attached to
 * is clicked.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	
	final ProgramContralListActivity activity;
	
	private final AlertDialog dialog;

	DialogCancelClickListener(final ProgramContralListActivity activity,
			final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// cancel() also runs any cancel listener set on the dialog before it is dismissed.
		this.dialog.cancel();
	}
}
