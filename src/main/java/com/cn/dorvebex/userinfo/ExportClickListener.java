/*
 * Starts a contact export when external storage reports the "mounted" state, by sending empty
 * message 0 to the activity's handler. Otherwise it shows an alert on the parent activity whose
 * only button closes it.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

final class ExportClickListener implements View.OnClickListener {
	final ExportImportContactActivity activity;

	ExportClickListener(ExportImportContactActivity exportimportcontactactivity) {
		activity = exportimportcontactactivity;
	}

	public final void onClick(View view) {
		String s = Environment.getExternalStorageState();
		if (s.equals("mounted")) {
			activity.handler.sendEmptyMessage(0);
			return;
		} else {
			(new AlertDialog.Builder(activity.getParent())).setTitle("提示")
					.setMessage("请检查您的外部存储卡是否存在,谢谢!")
					.setNegativeButton("确定", new ExportStorageCancelListener(this))
					.create().show();
			return;
		}
	}

}
