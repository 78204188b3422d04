/*
 * Leaves the result screen for the number-order query screen. It passes the person's ID as the
 * "personId" extra.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.dorvebex.util.SlideAnimations;

final class ChoiceNumResultQueryListener implements View.OnClickListener{
	
	final ChoiceNumResultActivity activity;
	
	ChoiceNumResultQueryListener(ChoiceNumResultActivity ta){
		super();
		activity = ta;
	}

	public final void onClick(View v) {
			Bundle bundle = new Bundle(); 
			bundle.putString("personId", activity.personId);
			
			Intent intent = new Intent(activity,QueryChoiceNumActivity.class);
			intent.putExtras(bundle);
			
			View view = activity.frameActivity.activityManager.startActivity("query_choiceNum", intent).getDecorView();
			// Slot 5 of the frame's tab arrays is pointed at the query activity, so that tab now
			// restores this intent rather than the list.
			activity.frameActivity.tabActivityIds[5] = "query_choiceNum";
			activity.frameActivity.tabIntents[5] = intent;
			// The old view slides out left while the new one animates in. The container is then
			// emptied and given the new view, and currentView is updated so later switches start
			// from it.
			activity.frameActivity.currentView.startAnimation(SlideAnimations.getSlideOutLeft());
			view.startAnimation(SlideAnimations.getSlideOutRight());
			activity.frameActivity.containerLayout.removeAllViews();
			activity.frameActivity.containerLayout.addView(view);
			activity.frameActivity.currentView = view;
			// The list activity is destroyed last, after its view has left the container.
			activity.frameActivity.activityManager.destroyActivity("choiceNum_list",true);

	}

}
