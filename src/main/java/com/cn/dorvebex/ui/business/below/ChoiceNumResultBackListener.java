/*
 * Back button on the result screen: it returns the frame to the number list.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.view.View;

final class ChoiceNumResultBackListener implements View.OnClickListener{
	
	final ChoiceNumResultActivity activity;
	
	ChoiceNumResultBackListener(ChoiceNumResultActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity,ChoiceNumActivity.class);
		// The list is started under the id "choiceNum_list", and switchView swaps its window in
		// for the frame's current view.
		activity.switchView(activity.frameActivity.currentView,
						activity.frameActivity.activityManager.startActivity("choiceNum_list", intent).getDecorView());
	}

}
