/*
 * Dialog button handler that goes to the list screen. It starts the activity's listIntent as
 * "optionalpackage_list" and stores that id, plus a fresh OrderElectronicBillingListActivity
 * intent, in slot 5 of the frame's tabActivityIds and tabIntents. Then it switches to the new
 * decor view.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class OptionalPackageDialogListener implements DialogInterface.OnClickListener {
    OptionalPackageDialogListener(OrderElectronicBillingListActivity paramOrderElectronicBillingListActivity) {
		this.activity = paramOrderElectronicBillingListActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		 View localView = activity.frameActivity.activityManager.startActivity("optionalpackage_list", activity.listIntent).getDecorView();
		activity.frameActivity.tabActivityIds[5] = "optionalpackage_list";
		activity.frameActivity.tabIntents[5] = new Intent(activity,
				OrderElectronicBillingListActivity.class);
		activity.switchView(activity.frameActivity.currentView, localView);
    }

	final OrderElectronicBillingListActivity activity;
}
