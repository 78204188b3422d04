/*
 * Button listener for the no-network dialog that SubmitClickListener2 shows; it keeps that owner
 * and its onClick takes no action.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class NoNetworkDialogListener implements DialogInterface.OnClickListener {

	final SubmitClickListener2 owner;

	NoNetworkDialogListener(SubmitClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
