/*
 * Routes the order screen's back button to ChoiceNumOrderActivity.onBackClicked, which decides
 * where the user goes.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class ChoiceNumOrderBackListener implements View.OnClickListener{
	
	final ChoiceNumOrderActivity activity;
	
	ChoiceNumOrderBackListener(ChoiceNumOrderActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
		activity.onBackClicked();
	}

}
