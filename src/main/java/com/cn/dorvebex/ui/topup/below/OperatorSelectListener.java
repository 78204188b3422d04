/*
 * Reacts to the operator spinner. It labels the number view with the chosen entry and stores that
 * entry as pendingOrderNo. It also sets pendingPhone and pendingSecret for the position.
 * pendingPhone later becomes queryType in SubmitRechargeClickListener, and pendingSecret becomes
 * destinationattr in RechargeConfirmClickListener. Positions 1 and 2 always clear the number input
 * and show the region layout; only position 2 shows the tip view.
 */
package com.cn.dorvebex.ui.topup.below;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.cn.dorvebex.context.HandheldContext;

final class OperatorSelectListener implements AdapterView.OnItemSelectedListener{
	  OperatorSelectListener(RechargeActivity activity, ArrayAdapter ad){
		
			this.activity = activity;
			this.adapter = ad;
	 }
	 final RechargeActivity activity;
	 private final ArrayAdapter adapter;
	 @Override
	 public final void onItemSelected(AdapterView operatorSpinner, View v,int position, long id) {
			activity.numberView.setText(adapter.getItem(position)+":");
			activity.pendingOrderNo = (String) adapter.getItem(position);
			switch (position) {
				case 0:
					activity.pendingPhone= "50";
					activity.pendingSecret = "2";
					// For position 0, the number input is cleared only when loginAccNbr is null or
					// empty. When a login number exists, whatever the field holds is left in
					// place.
					if(HandheldContext.loginAccNbr==null||HandheldContext.loginAccNbr.equals("")){
						activity.mobileInput.setText("");	
					}	
		    		activity.regionLayout.setVisibility(View.GONE);
		    		activity.tipView.setVisibility(View.GONE);
		    	break;
				case 1:
					activity.pendingPhone = "1";
					activity.pendingSecret = "0";
					activity.mobileInput.setText("");	
		    		activity.regionLayout.setVisibility(View.VISIBLE);
		    		activity.tipView.setVisibility(View.GONE);
		    	break;
				case 2:
					activity.pendingPhone = "3";
					activity.pendingSecret = "3";
					activity.mobileInput.setText("");	
		    		activity.regionLayout.setVisibility(View.VISIBLE);
		    		// Input type 0 is InputType.TYPE_NULL, so the input method no longer treats
		    		// the number field as editable text.
		    		activity.mobileInput.setInputType(0);
		    		activity.tipView.setVisibility(View.VISIBLE);
		    	break;
			}	
	 }
	 @Override
	 public final void onNothingSelected(AdapterView travlerSpinner) {

	 }

}
