package com.cn.dorvebex.ui.business.below;

import android.app.Dialog;
import android.view.View;

import java.util.Map;

final class BillingTypeClickListener implements View.OnClickListener {
    BillingTypeClickListener(ElectronicBillListAdapter electronicBillListAdapter,
	    Map hashMap) {
    	// Handles the cancel button on one electronic-bill list row: it asks the activity to
    	// delete the bill for the row's orderType, then shows a new titled Dialog that the
    	// activity keeps in progressDialog3.
    	this.adapter = electronicBillListAdapter;
		this.data = hashMap;
    }

    @Override
    public final void onClick(View paramView) {
		String str1 =this.data.get(
			"orderType").toString();
		adapter.activity.deleteBill(str1);
		adapter.activity.progressDialog3 = new Dialog(adapter.activity);
		adapter.activity.progressDialog3.setTitle("正在处理中，请稍候。。。");
		adapter.activity.progressDialog3.show();
    }

	final ElectronicBillListAdapter adapter;
	
	private final Map data;
}
