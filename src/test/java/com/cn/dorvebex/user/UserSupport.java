package com.cn.dorvebex.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Steps the user-centre tests share: logging in, reaching a tab's page, tapping, reading dialogs and toasts. */
final class UserSupport {

	private UserSupport() {
	}

	/** The running backend replacement, its data as the app has changed it (BackendServer.start() would reset it). */
	static com.cn.dorvebex.stub.BackendServer server() {
		return ReflectionHelpers.getStaticField(com.cn.dorvebex.stub.BackendServer.class, "running");
	}

	/** Home, then the user-centre button (tab 4), then row n of its menu; returns the page opened. */
	static <T extends Activity> T userCentre(int row, Class<T> type) throws Exception {
		AppDriver.home().findViewById(R.id.myinfo_image_button).performClick();
		tapRow(AppDriver.page(com.cn.dorvebex.userinfo.UserinfoActivity.class), R.id.list_secondeId, row);
		return AppDriver.page(type);
	}

	static void tapRow(Activity page, int listId, int n) {
		ListView list = (ListView) page.findViewById(listId);
		list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, n);
	}

	static void type(Activity page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	/** Runs the app until a toast with this text shows. */
	static void toast(final String text) throws Exception {
		AppDriver.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text), 20000);
	}

	/** Runs the app until a dialog other than the one given shows, and returns it. */
	static Dialog nextDialog(final Dialog before) throws Exception {
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog), 20000);
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog) {
		return AppDriver.texts(dialog.getWindow().getDecorView());
	}

	static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
	}
}
