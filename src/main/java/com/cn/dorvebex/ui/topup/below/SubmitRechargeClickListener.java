/*
 * Confirm-button handler for the dialog built by ConfirmRechargeClickListener. It shows a
 * non-cancelable progress dialog on the activity, then queues a ViewState with index 10007 on
 * HandheldContext.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;
import java.util.Map;

final class SubmitRechargeClickListener implements DialogInterface.OnClickListener {

    SubmitRechargeClickListener(ConfirmRechargeClickListener p) {
		parent=p;
	}
	final ConfirmRechargeClickListener parent;
    @Override
    public final void onClick(DialogInterface dialog, int which) {   	
    	parent.activity.progressDialog19 = new ProgressDialog(parent.activity);
    	parent.activity.progressDialog19.setMessage("确认中,请您稍等...");
    	parent.activity.progressDialog19.setCancelable(false);
    	parent.activity.progressDialog19.show();
	    final ViewState state = new ViewState();
	    state.setIndex(10007);
	    state.setActivity(parent.activity);
	    // accountid, cityCode and queryType come from fields set earlier by
	    // ConfirmRechargeClickListener, CityCodeSelectListener and OperatorSelectListener. If no
	    // spinner selection has been made yet, a value may be sent as null.
	    final Map<String,String> map = new HashMap<String,String>();	
	    map.put("accountid", parent.activity.pendingNumber);	    
	    map.put("cityCode",parent.activity.vendorCode);
	    map.put("queryType",parent.activity.pendingPhone);
	    state.setParams(map);
	    HandheldContext.addItem(state);
    }

 }
