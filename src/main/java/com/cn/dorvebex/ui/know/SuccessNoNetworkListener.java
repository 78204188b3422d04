/*
 * Button listener for the no-network dialog that SuccessSearchClickListener shows in mode 1; it
 * keeps that owner and its onClick takes no action.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class SuccessNoNetworkListener implements DialogInterface.OnClickListener {

	final SuccessSearchClickListener owner;

	SuccessNoNetworkListener(SuccessSearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
