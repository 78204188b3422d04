/*
 * Dialog button handler that returns to the value-added service list. It starts a
 * ValueAddListActivity intent with FLAG_ACTIVITY_CLEAR_TOP as "valueadd_list" and records that id
 * and a fresh intent in slot 5 of the frame's tab arrays. It then switches to the new decor view
 * and requests garbage collection.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class ValueAddListOpenDialogListener implements DialogInterface.OnClickListener {
    ValueAddListOpenDialogListener(OrderValueAddOfMessActivity orderValueAddOfMessActivity) {
    	this.activity = orderValueAddOfMessActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    	
    	Intent intent = new Intent(activity,ValueAddListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	 View localView = activity.frameActivity.activityManager.startActivity("valueadd_list", intent).getDecorView();
   	activity.frameActivity.tabActivityIds[5] = "valueadd_list";
   	activity.frameActivity.tabIntents[5] = new Intent(activity,
   			ValueAddListActivity.class);
   	activity.switchView(activity.frameActivity.currentView, localView);
   	
   	System.gc();
    }
    
    final OrderValueAddOfMessActivity activity;
}
