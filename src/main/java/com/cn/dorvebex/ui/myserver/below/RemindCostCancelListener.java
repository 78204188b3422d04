/*
 * Dialog button handler for RemindCostActivity whose only effect is cancelling the dialog that was
 * clicked, with no call back into the activity.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class RemindCostCancelListener
            implements android.content.DialogInterface.OnClickListener {
	final RemindCostActivity activity;

    RemindCostCancelListener(RemindCostActivity paramRemindCostActivity) {
    	activity = paramRemindCostActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int paramInt)
    {
        dialogInterface.cancel();
    }
}
