/*
 * Dialog button handler that rebuilds the unsubscribe list screen. It starts listIntent as
 * "unsubscribvalueadd_list" and records that id and a new UnsubscribeValueAddActivity intent in
 * slot 5 of the frame's tab arrays. Then it switches to the new decor view.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class UnsubscribeValueAddRetryListener implements DialogInterface.OnClickListener  {
    UnsubscribeValueAddRetryListener(UnsubscribeValueAddActivity activity2) {
	this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
	    int paramInt) {

	View localView = activity.frameActivity.activityManager.startActivity(
		"unsubscribvalueadd_list", activity.listIntent).getDecorView();
	activity.frameActivity.tabActivityIds[5] = "unsubscribvalueadd_list";
	activity.frameActivity.tabIntents[5] = new Intent(activity,
			UnsubscribeValueAddActivity.class);
	activity.switchView(activity.frameActivity.currentView, localView);
    }
    
    final UnsubscribeValueAddActivity activity;
}
