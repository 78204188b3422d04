package com.cn.dorvebex.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ListView;

import com.cn.dorvebex.AppDriver;

import org.robolectric.shadows.ShadowDialog;

/** Steps the services tests share: tapping rows, reading dialogs. */
final class ServicesSupport {

	private ServicesSupport() {
	}

	/** Taps row n of a list, as a finger would. */
	static void tapRow(Activity page, int listId, int n) {
		ListView list = (ListView) page.findViewById(listId);
		list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, n);
	}

	/** Runs the app until a dialog other than the one given (and not a progress dialog) shows. */
	static Dialog nextDialog(final Dialog before) throws Exception {
		AppDriver.waitUntil(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return latest != null && latest != before && latest.isShowing() && !(latest instanceof ProgressDialog);
		}, 20000);
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog) {
		return AppDriver.texts(dialog.getWindow().getDecorView());
	}

	static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
	}
}
