/*
 * Dialog button handler with an empty onClick; it holds the activity but performs no action for
 * any button index it receives.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class ReplaceBillingDismissListener implements DialogInterface.OnClickListener {
    ReplaceBillingDismissListener(ReplaceOrderElectronicBillingHandleActivity activity2) {
	this.activity = activity2;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    	
    }
    final ReplaceOrderElectronicBillingHandleActivity activity;
}
