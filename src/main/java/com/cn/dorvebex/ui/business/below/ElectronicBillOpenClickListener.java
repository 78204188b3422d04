/*
 * Opens the electronic-bill ordering screen. It puts the activity's current email into
 * electronicBillingIntent as "billemail", starts that intent as "toorderElectronicBill" and
 * switches the frame to the new window's decor view.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.view.Window;

final class ElectronicBillOpenClickListener implements View.OnClickListener {
    ElectronicBillOpenClickListener(OrderElectronicBillingListActivity paramOrderElectronicBillingListActivity) {
		this.activity = paramOrderElectronicBillingListActivity;
    }

    @Override
    public final void onClick(View paramView) {
		
		activity.electronicBillingIntent.putExtra("billemail", activity.email);
		Window w = activity.frameActivity.activityManager.startActivity("toorderElectronicBill", activity.electronicBillingIntent);
		View localView = w.getDecorView();
		activity.switchView(activity.frameActivity.currentView, localView);
    }

	final OrderElectronicBillingListActivity activity;
}
