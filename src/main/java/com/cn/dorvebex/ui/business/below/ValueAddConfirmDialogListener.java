/*
 * Positive-button handler for the order confirmation dialog. It titles and shows the activity's
 * progressDialog4, which must already exist since it is not created here, then calls submitOrder.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class ValueAddConfirmDialogListener implements DialogInterface.OnClickListener {
    ValueAddConfirmDialogListener(
	    ValueAddOrderClickListener valueAddOrderClickListener) {
		this.owner = valueAddOrderClickListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
	    int paramInt) {
	owner.activity.progressDialog4
		.setTitle("正在办理");
	owner.activity.progressDialog4
		.setMessage("请稍候......");
	owner.activity.progressDialog4.show();
	owner.activity.submitOrder();
    }
    
    final ValueAddOrderClickListener owner;
}
