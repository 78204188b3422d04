package com.cn.dorvebex.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the business tests share: from the start to the business tab, pages, rows and dialogs. */
final class BusinessSupport {

	private BusinessSupport() {
	}

	/** From the start, logged in as NUMBER, to the home screen's business button and its tab. */
	static Activity businessTab(String number, String password) throws Exception {
		AppDriver.home(number, password);
		return businessTab();
	}

	/** From the home screen on top, its business button and the tab it opens. */
	static Activity businessTab() throws Exception {
		IndexActivity home = AppDriver.waitFor(IndexActivity.class);
		home.findViewById(R.id.yewu_image_button).performClick();
		return AppDriver.page(BusinessListActivity.class);
	}

	/** Taps the header's back button of the page, then of each page it leads to, up to the last. */
	static Activity backTo(Activity from, Class<? extends Activity>... pages) throws Exception {
		for (Class<? extends Activity> type : pages) {
			click(from.findViewById(R.id.backImage));
			from = AppDriver.page(type);
		}
		return from;
	}

	/** Taps row i of the list. */
	static void tapRow(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Runs the app until the list holds n rows. */
	static void rows(ListView list, int n) throws Exception {
		AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == n + list.getFooterViewsCount(), 20000);
	}

	/** The texts on screen: the top activity (with the frame's page), a showing dialog, the last toast. */
	static String screen() {
		return AppDriver.describe();
	}

	/** Runs the app until the screen shows the text. */
	static void shows(String text) throws Exception {
		AppDriver.waitUntil(() -> screen().contains(text), 20000);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a button (AlertDialog.BUTTON_POSITIVE...) of the alert dialog showing now. */
	static void press(int which) throws Exception {
		((AlertDialog) dialog()).getButton(which).performClick();
		AppDriver.run(100);
	}

	static void click(View view) throws Exception {
		view.performClick();
		AppDriver.run(100);
	}
}
