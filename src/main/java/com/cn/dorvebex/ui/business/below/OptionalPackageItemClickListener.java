/*
 * Handles taps on the package list: it marks the tapped row as selected and opens that row's
 * detail screen.
 */
package com.cn.dorvebex.ui.business.below;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.common.Log;

final class OptionalPackageItemClickListener implements AdapterView.OnItemClickListener{
	
	final OptionalPackageActivitySecond activity;
	
	OptionalPackageItemClickListener(OptionalPackageActivitySecond ta){
		super();
		activity = ta;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
		// notifyDataSetChanged rebinds the visible rows, so the new selection shows at once.
		activity.adapter.setSelectedIndex(position);
		activity.adapter.notifyDataSetChanged();
		
		try {
			// The intent comes from packageIntents, filled by the adapter's getView. If it is
			// missing or the start fails, the exception is caught and only logged.
			activity.frameActivity.startActivity(activity.packageIntents[position]);
		} catch (Exception e) {
			Log.e("**********", "");
		}
	}

}
