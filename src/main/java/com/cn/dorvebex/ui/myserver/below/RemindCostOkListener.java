/*
 * Dialog button handler that calls restartPage on its RemindCostActivity, whichever button index
 * it receives.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class RemindCostOkListener
            implements android.content.DialogInterface.OnClickListener {
	final RemindCostActivity activity;

	RemindCostOkListener(RemindCostActivity paramRemindCostActivity) {
	    activity = paramRemindCostActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int paramInt)
	{
	    activity.restartPage();
	}
    }
