/*
 * Polls the shared static progress counters every 300 ms and pushes the percentage into the
 * activity's progress dialog until the percentage passes 100.
 */
package com.cn.dorvebex.userinfo;

final class ExportProgressThread extends Thread {

	final ExportImportContactActivity activity;
	
	ExportProgressThread(ExportImportContactActivity exportimportcontactactivity) {
		activity = exportimportcontactactivity;
	}

	public final void run() {
		try {
			while (true) {
				// The percentage uses integer division: progressStart 45 of progressMax 90 gives
				// 50. Above 100, both statics are reset to 0 and 100. Any exception, including an
				// interrupted sleep, cancels the dialog and resets them too.
				int j = ExportImportContactActivity.progressStart * 100
						/ ExportImportContactActivity.progressMax;
				if (j > 100) {
					ExportImportContactActivity.progressStart = 0;
					ExportImportContactActivity.progressMax = 100;
					return;
				}
				// 显示进度
				activity.progressDialog.setProgress(j);
				Thread.sleep(300);
			}
		} catch (Exception e) {
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			ExportImportContactActivity.progressStart = 0;
			ExportImportContactActivity.progressMax = 100;
		}
	}
}
