/*
 * Responds to a tap on a number in the choice-number list. It puts the tapped row's "num", the
 * activity's city display name and its city code into orderIntent, starts that intent as
 * "choiceNum_list" and switches to the new decor view.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import java.util.HashMap;

final class ChoiceNumItemClickListener implements AdapterView.OnItemClickListener {
    ChoiceNumItemClickListener(ChoiceNumActivity paramChoiceNumActivity) {
		this.activity = paramChoiceNumActivity;
    }
    
    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView,
	    int paramInt, long paramLong) {
		// The position indexes activity.items directly, so the list view must be backed by this
		// same list in the same order.
		HashMap localHashMap = (HashMap) activity.items.get(paramInt);
		activity.orderIntent.putExtra("phone",
			(String) localHashMap.get("num"));
		activity.orderIntent
				.putExtra("cityName", activity.cityDisplayName);
		activity.orderIntent.putExtra("pcityCode", activity.cityName);
		Window w = activity.frameActivity.activityManager.startActivity("choiceNum_list",
				activity.orderIntent);
		View localView = w.getDecorView();
		activity.switchView(activity.frameActivity.currentView, localView);
    }

	final ChoiceNumActivity activity;
}
