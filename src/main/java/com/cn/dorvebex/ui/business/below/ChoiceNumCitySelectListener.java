/*
 * Spinner listener that records the chosen number group: the selected position indexes
 * activity.groupNames, and that entry becomes activity.tellNumGroup.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.widget.AdapterView;

final class ChoiceNumCitySelectListener implements AdapterView.OnItemSelectedListener{
	
	final ChoiceNumActivity activity;
	
	ChoiceNumCitySelectListener(ChoiceNumActivity activity){
		super();
		this.activity = activity;
	}

	
	public final void onItemSelected(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		
		// The position must be a valid index into groupNames. When nothing is selected, the last
		// recorded group stays in place.
		activity.tellNumGroup = activity.groupNames[position];
	}

	
	public final void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
