/*
 * Confirms a month picked in the replace-billing date dialog. It builds a year-month string and a
 * label with year and month suffixes from currentYear and currentMonth, which the picker listeners
 * set. The string goes into startMonth or endMonth, depending on isStartDate. When endTimePicker
 * is disabled, it is given the same label.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;
import android.widget.EditText;

import com.cn.dorvebex.R;

final class ReplaceBillingDateSetListener implements DialogInterface.OnClickListener {
    ReplaceBillingDateSetListener(ReplaceOrderElectronicBillingHandleActivity activity2, EditText ev,
	    boolean bool) {
    	this.activity = activity2;
	this.dateText = ev;
	this.isStartDate = bool;
    }
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    
	String str;
	// Months up to 9 get a leading zero so the month part is always two digits: month 3 yields a
	// string ending in "03", month 11 one ending in "11".
	if (this.activity.currentMonth <= 9) {
		str = this.activity.currentYear
				+ "0" + this.activity.currentMonth;
		this.dateText.setText(this.activity.currentYear
				+ this.activity.getString(R.string.year) + "0"
				+ this.activity.currentMonth
				+ this.activity.getString(R.string.month));
	} else {
		str = this.activity.currentYear + ""
				+ this.activity.currentMonth;
		this.dateText.setText(this.activity.currentYear
				+ this.activity.getString(R.string.year)
				+ this.activity.currentMonth
				+ this.activity.getString(R.string.month));

	}
	// Writing the field here is what later validation and submission read.
	if (this.isStartDate) {
		this.activity.startMonth = str;
	} else {
		this.activity.endMonth = str;
	}
	if (!this.activity.endTimePicker.isEnabled())
		this.activity.endTimePicker.setText(this.dateText
			.getText().toString());
    }
    
    final ReplaceOrderElectronicBillingHandleActivity activity;
    
    private final EditText dateText;
    
    private final boolean isStartDate;
}
