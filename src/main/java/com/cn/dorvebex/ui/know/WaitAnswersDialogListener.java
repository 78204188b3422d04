/*
 * Dialog button listener that holds its WaitAnswersActivity; its onClick body is empty, so a click
 * runs no code here.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class WaitAnswersDialogListener implements
        DialogInterface.OnClickListener {
	final WaitAnswersActivity activity;

	WaitAnswersDialogListener(WaitAnswersActivity waitAnswersActivity) {
		activity = waitAnswersActivity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
