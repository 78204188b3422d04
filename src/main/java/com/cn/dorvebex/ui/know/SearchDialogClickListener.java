/*
 * Dialog button listener for SearchQuestionActivity whose onClick does nothing with the click.
 */
package com.cn.dorvebex.ui.know;

import android.content.DialogInterface;

final class SearchDialogClickListener implements DialogInterface.OnClickListener {

	final SearchQuestionActivity activity;
	SearchDialogClickListener(SearchQuestionActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
