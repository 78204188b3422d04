/*
 * Confirm-button handler for RemindCostSetActivity's result dialog: it calls onBackClicked, which
 * swaps the list page back into the frame's container.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class ReturnToPageListener implements android.content.DialogInterface.OnClickListener{
	
	    final RemindCostSetActivity activity;

	    ReturnToPageListener(RemindCostSetActivity remindCostSetActivity)
	    {
	        activity = remindCostSetActivity;
	    }

	    @Override
	    public final void onClick(DialogInterface dialoginterface, int i)
	    {
	        activity.onBackClicked();
	    }

	}
