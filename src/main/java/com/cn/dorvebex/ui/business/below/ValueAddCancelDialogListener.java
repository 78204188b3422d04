/*
 * Negative-button handler for the confirmation dialog built by ValueAddOrderClickListener; its
 * onClick is empty, so pressing it submits nothing.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class ValueAddCancelDialogListener implements DialogInterface.OnClickListener {
    ValueAddCancelDialogListener(
	    ValueAddOrderClickListener valueAddOrderClickListener) {
		this.owner = valueAddOrderClickListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
	    int paramInt) {
		// 返回为当前的对话框，不做任何改变
		
    }
    
    final ValueAddOrderClickListener owner;
}
