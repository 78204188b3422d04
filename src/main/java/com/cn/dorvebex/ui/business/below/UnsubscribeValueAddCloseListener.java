/*
 * Dialog button handler that calls the activity's onBackClicked whatever button index it receives.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class UnsubscribeValueAddCloseListener implements DialogInterface.OnClickListener {
    UnsubscribeValueAddCloseListener(UnsubscribeValueAddActivity activity2) {
	this.activity = activity2;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.onBackClicked();
    }
    
    final UnsubscribeValueAddActivity activity;
}
