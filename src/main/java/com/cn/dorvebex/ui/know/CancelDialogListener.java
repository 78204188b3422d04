/*
 * Dialog button handler for MyQuestionsActivity whose click method returns without acting on the
 * dialog or the activity it holds.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MyQuestionsActivity activity;

	CancelDialogListener(MyQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
	}
}
