/*
 * Closes the empty-password alert and shows the activity's confirm dialog again, so the user can
 * retype the password.
 */
package com.cn.dorvebex.ui.index.query;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener {
	final PasswordConfirmListener parent;

	AlertDismissListener(PasswordConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.confirmDialog.show();
	}
}
