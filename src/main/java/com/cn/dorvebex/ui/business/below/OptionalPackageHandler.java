/*
 * Runs UI actions for the optional-package screen when background work sends message codes. Code 0
 * shows the loading dialog, 1 hides it, and 2 shows a notice that no packages are available. Any
 * other code is ignored.
 */
package com.cn.dorvebex.ui.business.below;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

/**
 * 可选业务包-handler
 *
 */
final class OptionalPackageHandler extends Handler{
	
	final OptionalPackageActivitySecond activity;
	
	OptionalPackageHandler(OptionalPackageActivitySecond ta){
		super();
		activity = ta;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingDialog.show();
			break;
		case 1:
			// The isShowing check means a stray 1 with no dialog open does nothing.
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			break;
		case 2:
			// The dialog is built on the parent activity. Its only button leaves the screen
			// through OptionalPackageDialogListener2.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
			Dialog noBusinessDialog = builder.setTitle("提示").setMessage("尊敬的用户,当前还没有可办理的'活动专属优惠包'业务")
						.setNegativeButton("确认",
								new OptionalPackageDialogListener2(this))
						.create();
			noBusinessDialog.show();
			break;
		}
	}
}
