/*
 * Saves the auto-backup reminder switch as a boolean preference, using the activity's IndexProcess
 * with the shared prefs name and the reminder key, each time the switch is toggled.
 */
package com.cn.dorvebex.userinfo;

import android.widget.CompoundButton;

import com.cn.dorvebex.process.IndexProcess;
import com.cn.dorvebex.util.DateUtil;

final class AutoBackupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ExportImportContactActivity activity;

	AutoBackupCheckListener(ExportImportContactActivity exportimportcontactactivity) {
		activity = exportimportcontactactivity;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		if (flag) {
			IndexProcess indexprocess = activity.indexProcess;
			String s = ExportImportContactActivity.prefsName;
			String s1 = ExportImportContactActivity.autoRemindKey;
			indexprocess.savePrefBoolean(s, s1, true, activity);
			// Turning the switch on also stores today's date from DateUtil under the remind-time
			// key. Turning it off only writes false and leaves any stored date as it was.
			String s2 = DateUtil.currentDate();
			IndexProcess indexprocess1 = activity.indexProcess;
			String s3 = ExportImportContactActivity.prefsName;
			String s4 = ExportImportContactActivity.chooseRemindTimeKey;

			indexprocess1.savePrefString(s3, s4, s2, activity);

		} else {
			IndexProcess indexprocess2 = activity.indexProcess;
			String s5 = ExportImportContactActivity.prefsName;
			String s6 = ExportImportContactActivity.autoRemindKey;
			indexprocess2.savePrefBoolean(s5, s6, false, activity);
		}
	}
}
