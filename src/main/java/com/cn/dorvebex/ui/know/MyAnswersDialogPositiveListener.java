/*
 * Positive-button listener for MyAnswersActivity dialogs. Its onClick runs no code, so the press
 * only dismisses the dialog.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class MyAnswersDialogPositiveListener implements DialogInterface.OnClickListener {
	
	final MyAnswersActivity activity;
	
	MyAnswersDialogPositiveListener(MyAnswersActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
