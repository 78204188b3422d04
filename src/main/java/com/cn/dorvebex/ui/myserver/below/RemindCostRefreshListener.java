/*
 * Dialog button handler that sends its RemindCostActivity back through onBackClicked. It ignores
 * the button index, so any button wired to it acts the same.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class RemindCostRefreshListener
            implements android.content.DialogInterface.OnClickListener {
	final RemindCostActivity activity;

    RemindCostRefreshListener(RemindCostActivity paramRemindCostActivity) {
    	activity = paramRemindCostActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int paramInt)
    {
        activity.onBackClicked();
    }
}
