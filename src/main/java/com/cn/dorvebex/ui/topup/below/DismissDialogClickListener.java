/*
 * Dialog button handler that dismisses the dialog it is attached to and does nothing else with the
 * recharge activity it holds.
 */
package com.cn.dorvebex.ui.topup.below;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	    
    DismissDialogClickListener(RechargeActivity activity){	
	    this.activity = activity;
    }
    final RechargeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }		
}
