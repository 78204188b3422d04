/*
 * Dialog button listener holding its WaitQustionActivity; onClick has an empty body, so a click
 * runs nothing here.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class WaitQuestionDialogListener implements DialogInterface.OnClickListener {
	final WaitQustionActivity activity;

	WaitQuestionDialogListener(WaitQustionActivity waitQustionActivity) {
		activity = waitQustionActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    }
}
