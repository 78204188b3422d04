/*
 * Dialog button listener for MyAnswersActivity. Its onClick runs no code, so a press only triggers
 * the dialog's standard dismissal.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class MyAnswersDialogNeutralListener implements DialogInterface.OnClickListener {
	
	final MyAnswersActivity activity;
	
	MyAnswersDialogNeutralListener(MyAnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
