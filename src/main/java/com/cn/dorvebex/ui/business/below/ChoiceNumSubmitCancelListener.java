/*
 * Cancel button on the submit screen: it delegates to ChoiceNumSubmitOrderActivity.onBackClicked.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;

final class ChoiceNumSubmitCancelListener implements View.OnClickListener{
	
	final ChoiceNumSubmitOrderActivity activity;
	
	ChoiceNumSubmitCancelListener(ChoiceNumSubmitOrderActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
		activity.onBackClicked();
	}

}
