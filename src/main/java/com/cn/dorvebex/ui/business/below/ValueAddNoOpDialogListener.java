/*
 * Dialog button handler whose onClick is empty; pressing it changes neither the activity nor the
 * current screen.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class ValueAddNoOpDialogListener implements DialogInterface.OnClickListener {
    ValueAddNoOpDialogListener(OrderValueAddOfMessActivity orderValueAddOfMessActivity) {
    	this.activity = orderValueAddOfMessActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
	// 返回为当前的对话框，不做任何改变
    }
    
    final OrderValueAddOfMessActivity activity;
}
