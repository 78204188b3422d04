/*
 * Handles the modify button on one electronic-bill list row. It copies that row's cycle
 * description, order type, start month and end month into the activity's shared
 * replaceBillingIntent. It then starts the intent under the id "choiceNum_list" and switches the
 * frame to the new window's decor view.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.view.Window;

import java.util.Map;

final class BillingCycleClickListener implements View.OnClickListener {
    BillingCycleClickListener(ElectronicBillListAdapter electronicBillListAdapter,
	    Map hashMap) {
    	this.adapter = electronicBillListAdapter;
		this.data = hashMap;
    }

    @Override
    public final void onClick(View paramView) {
		// Each get(...).toString() throws NullPointerException when the row map lacks the key, so
		// every row must carry all four keys.
		adapter.activity.replaceBillingIntent.putExtra("times",this.data
					.get("cycParaDesc").toString());
		adapter.activity.replaceBillingIntent.putExtra("orderType", this.data
					.get("orderType").toString());
		adapter.activity.replaceBillingIntent.putExtra("orderstartTime",
				this.data.get("startMonth").toString());
		adapter.activity.replaceBillingIntent.putExtra("endtime", this.data.get("endMonth").toString());
		
		Window w = adapter.activity.frameActivity.activityManager.startActivity("choiceNum_list",
				adapter.activity.replaceBillingIntent);
		View localView = w.getDecorView();
		adapter.activity.switchView(adapter.activity.frameActivity.currentView, localView);
    }

	final ElectronicBillListAdapter adapter;
	
	private final Map data;
}
