/*
 * Dialog button listener for ResolvedQuestionActivity whose onClick does nothing with the click.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class ResolvedDialogClickListener implements DialogInterface.OnClickListener {
final ResolvedQuestionActivity activity;
ResolvedDialogClickListener(ResolvedQuestionActivity activity) {
	this.activity = activity;
}

	public void onClick(DialogInterface dialog, int which) {
	}
}
