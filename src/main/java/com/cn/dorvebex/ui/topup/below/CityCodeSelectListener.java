/*
 * Maps the selected spinner position to a fixed four-digit string stored in the activity's
 * vendorCode. SubmitRechargeClickListener later sends that value as the cityCode parameter.
 */
package com.cn.dorvebex.ui.topup.below;

import android.view.View;
import android.widget.AdapterView;

final class CityCodeSelectListener implements AdapterView.OnItemSelectedListener{
	CityCodeSelectListener(RechargeActivity activity){
		this.activity = activity;
	}
	final RechargeActivity activity;
	@Override
	public final void onItemSelected(AdapterView areaCodeSpinner, View v,
			int position, long id) {
		// Positions 0 to 20 each set one code; for example, position 3 sets "0816". Any other
		// position matches no case and leaves vendorCode unchanged. The case order must follow the
		// spinner's entry order, so reordering the entries changes which code each entry produces.
		switch (position){
		case 0: 
			activity.vendorCode = "0128";
			break;
		case 1:
			activity.vendorCode = "0812";
			break;
		case 2: 
			activity.vendorCode = "0813";
			break;
		case 3:
			activity.vendorCode = "0816";
			break;
		case 4: 
			activity.vendorCode = "0817";
			break;
		case 5: 
			activity.vendorCode = "0818";
			break;
		case 6:
			activity.vendorCode = "0825";
			break;
		case 7:
			activity.vendorCode = "0826";
			break;
		case 8:
			activity.vendorCode = "0827";
			break;
		case 9:
			activity.vendorCode = "0830";
			break;
		case 10:
			activity.vendorCode = "0831";
			break;
		case 11:
			activity.vendorCode = "0832";
			break;
		case 12:
			activity.vendorCode = "0132";
			break;
		case 13:
			activity.vendorCode = "0833";
			break;
		case 14:
			activity.vendorCode = "0133";
			break;
		case 15:
			activity.vendorCode = "0834";
			break;
		case 16:
			activity.vendorCode = "0835";
			break;
		case 17:
			activity.vendorCode = "0836";
			break;
		case 18:
			activity.vendorCode = "0837";
			break;
		case 19:
			activity.vendorCode = "0838";
			break;
		case 20:
			activity.vendorCode = "0839";
			break;
		}
	}
	/**
	 * When the selection is cleared, the previous vendorCode is kept.
	 */
	@Override
	public final void onNothingSelected(AdapterView areaCodeSpinner) {
		
	}
}
