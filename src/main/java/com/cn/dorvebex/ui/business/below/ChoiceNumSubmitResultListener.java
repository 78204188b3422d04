/*
 * Moves from the submit screen to the result screen. It copies the order's phone, city, ID,
 * contact number, time and city code into the activity's resultIntent.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.view.View;

final class ChoiceNumSubmitResultListener implements View.OnClickListener{
	
	final ChoiceNumSubmitOrderActivity activity;
	
	ChoiceNumSubmitResultListener(ChoiceNumSubmitOrderActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
			
				
				activity.resultIntent.putExtra("phone", activity.phoneNum);
				activity.resultIntent.putExtra("cityName", activity.cityName);
				activity.resultIntent.putExtra("personId", activity.personId);
				activity.resultIntent.putExtra("tell_num", activity.tellNum);
				// timeText is whatever SystemDateFetchTask has stored by the time of the click.
				activity.resultIntent.putExtra("orderTime", activity.timeText);
				activity.resultIntent.putExtra("pcityCode", activity.cityCode);
				Intent newIntent = activity.resultIntent;
				// The result activity runs under the id "result_choiceNum", and its window is
				// swapped in with the fade transition.
				activity.fadeSwapView(activity.frameActivity.currentView,
						activity.frameActivity.activityManager.startActivity("result_choiceNum", newIntent).getDecorView());
		}			

}
