/*
 * Dialog button handler that only dismisses the dialog it belongs to; ServiceMenuListener uses it
 * for the version-number dialog.
 */
package com.cn.dorvebex.ui.index;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	final ServiceMenuListener menuListener;

	DialogDismissListener(ServiceMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
