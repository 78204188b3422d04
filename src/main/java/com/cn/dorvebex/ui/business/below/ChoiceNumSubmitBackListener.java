/*
 * Back button on the submit screen: it returns the frame to the number list.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.view.View;

final class ChoiceNumSubmitBackListener implements View.OnClickListener{
	
	final ChoiceNumSubmitOrderActivity activity;
	
	ChoiceNumSubmitBackListener(ChoiceNumSubmitOrderActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity,ChoiceNumActivity.class);
		// The list is started under the id "choiceNum_list", and the submit activity's swapView
		// replaces the frame's current view with its window.
		activity.swapView(activity.frameActivity.currentView,
						activity.frameActivity.activityManager.startActivity("choiceNum_list", intent).getDecorView());
	}

}
