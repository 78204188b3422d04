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

	/**
	 * Opens the query screen for this ID number, records it in menu slot 5, swaps the content view
	 * with slide animations, then destroys the "choiceNum_list" activity.
	 */
	public final void onClick(View v) {
			Bundle bundle = new Bundle(); 
			bundle.putString("personId", activity.personId);
			
			Intent intent = new Intent(activity,QueryChoiceNumActivity.class);
			intent.putExtras(bundle);
			
			View view = activity.frameActivity.pendingFlag.startActivity("query_choiceNum", intent).getDecorView();
			activity.frameActivity.menuKeys[5] = "query_choiceNum";
			activity.frameActivity.menuHandler[5] = intent;
			activity.frameActivity.contentView.startAnimation(SlideAnimations.getSlideOutLeft());
			view.startAnimation(SlideAnimations.getSlideOutRight());
			activity.frameActivity.contentLayout.removeAllViews();
			activity.frameActivity.contentLayout.addView(view);
			activity.frameActivity.contentView = view;
			activity.frameActivity.pendingFlag.destroyActivity("choiceNum_list",true);

	}

}
