/*
 * Confirm-button listener for an order dialog: it shows the activity's second progress dialog with
 * an ordering message, then starts the order.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OrderClickListener implements DialogInterface.OnClickListener {
	
	final OptionalPackageMessActivitySecond activity;
	
	OrderClickListener(OptionalPackageMessActivitySecond activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,int which) {
		activity.progressDialog2.setMessage("订购中,请稍后...");
		activity.progressDialog2.show();
		activity.orderPackage();
	}

}
