/*
 * Click handler for the login screen's forgot-password button that opens ForgetPasswordActivity
 * from the owning ChinaTelAppWidgetLoginActivity.
 */
package com.cn.dorvebex.widget;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.ForgetPasswordActivity;

final class ForgetPasswordClickListener implements View.OnClickListener {
	
	final ChinaTelAppWidgetLoginActivity activity;

	ForgetPasswordClickListener(
			final ChinaTelAppWidgetLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(this.activity,
				ForgetPasswordActivity.class);
		// Starting from an activity context means no NEW_TASK flag is needed.
		this.activity.startActivity(intent);
	}
}
