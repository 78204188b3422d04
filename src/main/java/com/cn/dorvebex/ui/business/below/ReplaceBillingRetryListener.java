/*
 * Dialog button handler that ignores which button was pressed and calls the activity's
 * onBackClicked, leaving through the activity's own back handling.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class ReplaceBillingRetryListener implements DialogInterface.OnClickListener {
    ReplaceBillingRetryListener(ReplaceOrderElectronicBillingHandleActivity activity2) {
	this.activity = activity2;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    	activity.onBackClicked();
    }
    
    final ReplaceOrderElectronicBillingHandleActivity activity;
}
