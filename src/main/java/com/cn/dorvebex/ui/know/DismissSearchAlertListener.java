/*
 * Neutral-button handler for the no-network alert of SubmitClickListener's type-3 path; its click
 * does nothing, so the alert closes through AlertDialog's own button handling.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class DismissSearchAlertListener implements DialogInterface.OnClickListener {
	final SubmitClickListener owner;

	DismissSearchAlertListener(SubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
