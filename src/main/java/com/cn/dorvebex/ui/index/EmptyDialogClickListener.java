/*
 * Dialog button handler with an empty body; the upgrade-notes dialog still closes because
 * AlertDialog dismisses itself after a button click.
 */
package com.cn.dorvebex.ui.index;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final ServiceMenuListener menuListener;

	EmptyDialogClickListener(ServiceMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
