/*
 * Handler for the share dialog's first item: it dismisses that dialog, then asks IndexActivity to
 * show the share record dialog for the parent's activity.
 */
package com.cn.dorvebex.ui.index;

import android.app.Dialog;
import android.view.View;

final class ShareAppClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MainButtonClickListener parentListener;

	ShareAppClickListener(MainButtonClickListener parentListener, Dialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		IndexActivity.showShareRecordDialog(parentListener.activity);
	}
}
