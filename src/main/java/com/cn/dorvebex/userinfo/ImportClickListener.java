/*
 * Starts a contact import when external storage reports the "mounted" state, by sending empty
 * message 1 to the activity's handler. Otherwise it shows an alert on the parent activity whose
 * only button closes it.
 */
package com.cn.dorvebex.userinfo;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

final class ImportClickListener implements View.OnClickListener {
	final ExportImportContactActivity activity;
	ImportClickListener(ExportImportContactActivity exportimportcontactactivity) {
		activity = exportimportcontactactivity;
	}

	public final void onClick(View view) {
		String s = Environment.getExternalStorageState();
		if (s.equals("mounted")) {
			activity.handler.sendEmptyMessage(1);
			return;
		} else {
			(new AlertDialog.Builder(activity.getParent()))
					.setTitle("提示").setMessage("请检查您的外部存储卡是否存在,谢谢!")
					.setNegativeButton("确定", new ImportStorageCancelListener(this))
					.create().show();
			return;
		}
	}

}
