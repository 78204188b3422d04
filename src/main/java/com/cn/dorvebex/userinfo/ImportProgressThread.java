/*
 * Polls shared static counters every 300 ms and shows their percentage in the activity's progress
 * dialog until the value passes 100.
 */
package com.cn.dorvebex.userinfo;

final class ImportProgressThread extends Thread {
	final ExportImportContactActivity activity;

	ImportProgressThread(ExportImportContactActivity exportimportcontactactivity) {
		activity = exportimportcontactactivity;
	}

	public final void run() {
		try {
			while (true) {
				// The percentage uses integer division: defaultState 2500 of connectTimeout 10000
				// gives 25. Above 100, both statics are reset to 0 and 10000. Any exception,
				// including an interrupted sleep, cancels the dialog and resets them as well.
				int j = ExportImportContactActivity.defaultState * 100
						/ ExportImportContactActivity.connectTimeout;
				if (j > 100) {
					ExportImportContactActivity.defaultState = 0;
					ExportImportContactActivity.connectTimeout = 10000;
					return;
				}
				activity.progressDialog.setProgress(j);
				Thread.sleep(300);
			}
		} catch (Exception e) {
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			ExportImportContactActivity.defaultState = 0;
			ExportImportContactActivity.connectTimeout = 10000;
		}

	}
}
