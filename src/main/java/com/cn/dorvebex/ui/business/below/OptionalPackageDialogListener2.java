/*
 * Negative-button handler for the "no packages" dialog: it sends the package screen back via
 * onBackClicked.
 */
package com.cn.dorvebex.ui.business.below;

import android.content.DialogInterface;

final class OptionalPackageDialogListener2 implements DialogInterface.OnClickListener{
	
	final OptionalPackageHandler handler;
	
	OptionalPackageDialogListener2(OptionalPackageHandler handler){
		super();
		this.handler = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.onBackClicked();
	}

}
