/*
 * Click handler on SuccessActivity that opens LaskActivity and then finishes SuccessActivity, so
 * Back from LaskActivity does not return to it.
 */
package com.cn.dorvebex.ui.know;

import android.content.Intent;
import android.view.View;

final class GoAskListener implements View.OnClickListener {

	final SuccessActivity activity;

	GoAskListener(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(activity, LaskActivity.class);

		activity.startActivity(intent);
		activity.finish();
	}
}
