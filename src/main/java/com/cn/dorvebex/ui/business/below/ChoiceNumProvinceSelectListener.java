/*
 * Spinner listener for the region choice: one position selects matching entries from two parallel
 * arrays on the activity. One array gives the code and the other gives the display name.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.widget.AdapterView;

final class ChoiceNumProvinceSelectListener implements AdapterView.OnItemSelectedListener{
	
	final ChoiceNumActivity activity;
	ChoiceNumProvinceSelectListener(ChoiceNumActivity activity){
		super();
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// cityName receives the code and cityDisplayName the readable name, so cityCodes and
		// cityNames must line up index for index.
		activity.cityName = activity.cityCodes[position];
		activity.cityDisplayName = activity.cityNames[position];
	}

	public final void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
