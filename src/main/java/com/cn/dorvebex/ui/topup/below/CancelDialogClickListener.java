/*
 * Negative-button handler for the recharge confirmation dialog. Pressing it only dismisses the
 * dialog, so nothing is submitted.
 */
package com.cn.dorvebex.ui.topup.below;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener{
	CancelDialogClickListener(ConfirmRechargeClickListener listener){
		parent=listener;
	}
	final ConfirmRechargeClickListener parent;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		  dialog.dismiss();
	}
}
