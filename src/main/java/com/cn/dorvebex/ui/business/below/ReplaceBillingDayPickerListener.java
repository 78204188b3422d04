/*
 * Picker callback that stores each new value in the activity's currentMonth, which
 * ReplaceBillingDateSetListener reads when a month is confirmed.
 */
package com.cn.dorvebex.ui.business.below;

import com.cn.dorvebex.customview.ValueChangeListener;

final class ReplaceBillingDayPickerListener implements ValueChangeListener {
    ReplaceBillingDayPickerListener(ReplaceOrderElectronicBillingHandleActivity activity2) {
    	this.activity = activity2;
    }
    @Override
    public final void onValueChanged(int paramInt) {
	this.activity.currentMonth = paramInt;
    }
    
    final ReplaceOrderElectronicBillingHandleActivity activity;
}
