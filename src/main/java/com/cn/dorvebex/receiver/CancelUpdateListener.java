/*
 * Handles the cancel button of the non-forced update dialog. It closes the dialog and uses the
 * receiver's updateType to record whether the update is optional. It then moves on to
 * ShowUpdateInfoActivity1 when MainActivity.showUpdateInfo is set, and to IndexActivity otherwise.
 */
package com.cn.dorvebex.receiver;

import android.content.Intent;
import android.view.View;

import com.cn.dorvebex.MainActivity;
import com.cn.dorvebex.ShowUpdateInfoActivity1;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

final class CancelUpdateListener implements View.OnClickListener {
	final UpdateAppReceiver receiver;

	CancelUpdateListener(UpdateAppReceiver receiver) {
		this.receiver = receiver;
	}

	public final void onClick(View view) {
		receiver.updateDialog.dismiss();
		// Type 0 marks the update optional and type 1 marks it required; any other type only
		// dismisses the dialog and stays on the current screen.
		switch (receiver.updateType) {
		case 0:
			HandheldContext.updateOptional = true;
			if (MainActivity.showUpdateInfo) {
				Intent intent = new Intent(ParentActivity.currentActivity,
						ShowUpdateInfoActivity1.class);
				ParentActivity.currentActivity.startActivity(intent);
				// Calling finish after startActivity removes the screen that showed the dialog
				// from the back stack.
				ParentActivity.currentActivity.finish();
			} else {
				Intent intent = new Intent(ParentActivity.currentActivity,
						IndexActivity.class);
				ParentActivity.currentActivity.startActivity(intent);
				ParentActivity.currentActivity.finish();
			}
			break;
		case 1:
			HandheldContext.updateOptional = false;
			if (MainActivity.showUpdateInfo) {
				Intent intent = new Intent(ParentActivity.currentActivity,
						ShowUpdateInfoActivity1.class);
				ParentActivity.currentActivity.startActivity(intent);
				ParentActivity.currentActivity.finish();
			} else {
				Intent intent = new Intent(ParentActivity.currentActivity,
						IndexActivity.class);
				ParentActivity.currentActivity.startActivity(intent);
				ParentActivity.currentActivity.finish();
			}
			break;
		}
	}
}
