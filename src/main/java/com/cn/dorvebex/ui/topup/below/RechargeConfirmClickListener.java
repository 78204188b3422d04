/*
 * Positive-button handler that shows a non-cancelable progress dialog and then queues a ViewState
 * with index 100 on HandheldContext. The ViewState carries the recharge parameters. Both branches
 * send the same mobile, cardPin and destinationattr values and differ only in cityCode and
 * rechargeType.
 */
package com.cn.dorvebex.ui.topup.below;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cn.dorvebex.bean.ViewState;
import com.cn.dorvebex.context.HandheldContext;

import java.util.HashMap;
import java.util.Map;

final class RechargeConfirmClickListener implements DialogInterface.OnClickListener {
    RechargeConfirmClickListener(RechargeActivity activity,final String code) {
	    this.activity = activity;
	    cityCode=code;
    }
    final RechargeActivity activity;
    private final String cityCode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// The progress dialog is stored on the activity rather than in a local variable, so it
    	// stays reachable after this method returns.
    	activity.progressDialog19 = new ProgressDialog(activity);
	    activity.progressDialog19.setMessage("充值中,请您稍等...");
	    activity.progressDialog19.setCancelable(false);
	    activity.progressDialog19.show();
        // Request a recharge from the service.
	    Map<String,String> map;
	    // Recharging the logged-in number uses rechargeType "1" and HandheldContext.cityCode. Any
	    // other number uses "2" and the code given to the constructor; this includes the case
	    // where loginAccNbr is null, because equals(null) is false.
	    if (activity.pendingNumber.equals(HandheldContext.loginAccNbr)){
	    	final ViewState state = new ViewState();
		    state.setIndex(100);
		    state.setActivity(activity);
		    map = new HashMap<String,String>();
		    map.put("mobile", activity.pendingNumber);
		    map.put("cardPin", activity.pendingRegion);
		    map.put("cityCode", HandheldContext.cityCode);
		    map.put("destinationattr", activity.pendingSecret);
		    map.put("rechargeType", "1");
			state.setParams(map);
			HandheldContext.addItem(state);
	    }else{
	    	final ViewState state = new ViewState();
		    state.setIndex(100);
		    state.setActivity(activity);
		    map = new HashMap<String,String>();
		    map.put("mobile", activity.pendingNumber);
		    map.put("cardPin", activity.pendingRegion);
		    map.put("cityCode", cityCode);
		    map.put("destinationattr", activity.pendingSecret);
		    map.put("rechargeType", "2");
			state.setParams(map);
			HandheldContext.addItem(state);
	    }
    }
}
