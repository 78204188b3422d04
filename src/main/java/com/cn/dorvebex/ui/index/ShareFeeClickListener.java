/*
 * Handler for the share dialog's second item: it dismisses that dialog, then opens the activity's
 * SMS share dialog through the parent listener.
 */
package com.cn.dorvebex.ui.index;

import android.app.Dialog;
import android.view.View;

final class ShareFeeClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MainButtonClickListener parentListener;

	ShareFeeClickListener(MainButtonClickListener parentListener, Dialog dialog) {
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		parentListener.activity.showShareDialog();
	}

}
