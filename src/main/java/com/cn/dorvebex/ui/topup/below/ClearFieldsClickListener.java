/*
 * Click handler that empties the mobile number and password inputs. These are the same two fields
 * that ConfirmRechargeClickListener reads and validates.
 */
package com.cn.dorvebex.ui.topup.below;

import android.view.View;

final class ClearFieldsClickListener implements View.OnClickListener {
    ClearFieldsClickListener(RechargeActivity activity) {
	    this.activity = activity;
    }
    final RechargeActivity activity;
    @Override
    public final void onClick(View v) {
	    activity.mobileInput.setText("");
	    activity.passwordInput.setText("");	
    }
}
