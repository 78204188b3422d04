/*
 * Validates the chosen billing months and submits the replacement. The spinner position plus one
 * is the times value. For "1" the start and end months must be equal; otherwise the start must not
 * come after the end. A valid choice calls submitElectronicBill and shows progressDialog5, while
 * an invalid one only shows a toast.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

final class ReplaceBillingTimeConfirmListener implements DialogInterface.OnClickListener {
    ReplaceBillingTimeConfirmListener(ReplaceOrderElectronicBillingHandleActivity activity2) {
    this.activity = activity2;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		int x = activity.timesSpinner.getSelectedItemPosition() + 1;
		String str1 = x + "";
		if ("1".equals(str1)) {
			
			// The year-then-month strings compare correctly as integers; parseInt throws
			// NumberFormatException if either month is unset or not numeric.
			if (Integer.parseInt(activity.startMonth) != Integer
					.parseInt(activity.endMonth)) {
				Toast.makeText(activity, "起始时间应与结束时间相同",
						Toast.LENGTH_LONG).show();
			} else {
				activity.submitElectronicBill(activity.startMonth, activity.endMonth,
						activity.billingType, str1);
				activity.progressDialog5 = new Dialog(
						activity);
				activity.progressDialog5.setTitle("正在处理中，请稍候。。。");
				activity.progressDialog5.show();
			}
			
		} else {
			
			if (Integer.parseInt(activity.startMonth) > Integer
					.parseInt(activity.endMonth)) {
				Toast.makeText(activity, "结束时间不能先与结束时间",
						Toast.LENGTH_LONG).show();
			} else {
				activity.submitElectronicBill(activity.startMonth, activity.endMonth,
						activity.billingType, str1);
				activity.progressDialog5 = new Dialog(
						activity);
				activity.progressDialog5.setTitle("正在处理中，请稍候。。。");
				activity.progressDialog5.show();

			}
		}
    }
    
    final ReplaceOrderElectronicBillingHandleActivity activity;
}
