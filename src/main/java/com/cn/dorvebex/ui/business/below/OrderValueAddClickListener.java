/*
 * Click handler that forwards any tap to the activity's onBackClicked; the clicked view itself is
 * never used.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class OrderValueAddClickListener implements View.OnClickListener {
    OrderValueAddClickListener(OrderValueAddOfMessActivity orderValueAddOfMessActivity) {
    	this.activity = orderValueAddOfMessActivity;
    }

    @Override
    public final void onClick(View paramView) {
	activity.onBackClicked();
    }
    
    final OrderValueAddOfMessActivity activity;
}
