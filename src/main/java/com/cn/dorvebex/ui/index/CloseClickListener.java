/*
 * Click handler that closes the owning AlertDialogActivity by finishing it when the view is
 * tapped.
 */
package com.cn.dorvebex.ui.index;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final AlertDialogActivity activity;

	CloseClickListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
