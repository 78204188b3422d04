package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.view.Window;

import java.util.Map;

/**
 * Row modify button. It opens the replace-billing page with this row's cycle and order type.
 */
final class BillingCycleClickListener implements View.OnClickListener {
    BillingCycleClickListener(ElectronicBillListAdapter electronicBillListAdapter,
	    Map hashMap) {
    	this.adapter = electronicBillListAdapter;
		this.data = hashMap;
    }

    @Override
    public final void onClick(View paramView) {
		adapter.activity.replaceBillingIntent.putExtra("times",this.data
					.get("cycParaDesc").toString());
		adapter.activity.replaceBillingIntent.putExtra("orderType", this.data
					.get("orderType").toString());
		// Start and end months come from activity.spareText1 and spareText2, set by the adapter's
		// most recent getView, not from this row's map.
		adapter.activity.replaceBillingIntent.putExtra("orderstartTime",
				adapter.activity.spareText1);
		adapter.activity.replaceBillingIntent.putExtra("endtime", adapter.activity.spareText2);
		
		// Uses the "choiceNum_list" page key.
		Window w = adapter.activity.frameActivity.pendingFlag.startActivity("choiceNum_list",
				adapter.activity.replaceBillingIntent);
		View localView = w.getDecorView();
		adapter.activity.switchView(adapter.activity.frameActivity.contentView, localView);
    }

	final ElectronicBillListAdapter adapter;
	
	private final Map data;
}
