/*
 * Button listener for the no-network dialog that SuccessSearchClickListener shows in mode 3; it
 * keeps that owner and its onClick takes no action.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class SuccessNoNetworkRetryListener implements DialogInterface.OnClickListener {

	final SuccessSearchClickListener owner;

	SuccessNoNetworkRetryListener(SuccessSearchClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
