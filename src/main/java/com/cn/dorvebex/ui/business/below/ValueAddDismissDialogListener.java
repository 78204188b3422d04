/*
 * Dialog button handler with an empty onClick; the activity reference is kept, but nothing on
 * screen or in state changes.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class ValueAddDismissDialogListener implements DialogInterface.OnClickListener {
    ValueAddDismissDialogListener(OrderValueAddOfMessActivity orderValueAddOfMessActivity) {
    	this.activity = orderValueAddOfMessActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
	    int paramInt) {
	// 返回为当前的对话框，不做任何改变
    }
    
    final OrderValueAddOfMessActivity activity;
}
