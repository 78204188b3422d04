/*
 * Dialog button handler used by RemindCostSetActivity for its plain result message: clicking it
 * cancels the dialog, so any cancel listener on that dialog also fires.
 */
package com.cn.dorvebex.ui.myserver.below;

import android.content.DialogInterface;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener{
	
	    final RemindCostSetActivity activity;

	    CancelDialogListener(RemindCostSetActivity remindCostSetActivity)
	    {
	        activity = remindCostSetActivity;
	    }

	    @Override
	    public final void onClick(DialogInterface dialoginterface, int i)
	    {
	        dialoginterface.cancel();
	    }

	}
