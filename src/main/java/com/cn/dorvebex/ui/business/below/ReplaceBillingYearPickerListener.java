package com.cn.dorvebex.ui.business.below;

import com.cn.dorvebex.customview.ValueChangeListener;

/**
 * Stores the picked year on the activity. ReplaceBillingDateSetListener reads it when the date
 * dialog is confirmed.
 */
final class ReplaceBillingYearPickerListener implements ValueChangeListener {
    ReplaceBillingYearPickerListener(ReplaceOrderElectronicBillingHandleActivity activity2) {
	this.activity = activity2;
    }
    @Override
    public final void onValueChanged(int paramInt) {
    	this.activity.currentYear = paramInt;
    }
    
    final ReplaceOrderElectronicBillingHandleActivity activity;
}
