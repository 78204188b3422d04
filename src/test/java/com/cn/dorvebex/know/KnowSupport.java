package com.cn.dorvebex.know;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.bean.QuestionItem;
import com.cn.dorvebex.ui.know.LaskActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the Q&A tests share: reaching the Q&A home, the search-bar mode, rows, texts and toasts. */
final class KnowSupport {

	private KnowSupport() {
	}

	/** From the start, logged in, through My services row 3 to the Q&A home with its three sections loaded. */
	static LaskActivity lask(String number, String password) throws Exception {
		AppDriver.home(number, password);
		AppDriver.current().findViewById(R.id.myserver_image_button).performClick();
		ListView menu = (ListView) AppDriver.page(MyServerActivity.class).findViewById(R.id.list_secondeId);
		menu.performItemClick(null, 3, 3);
		final LaskActivity lask = AppDriver.waitFor(LaskActivity.class);
		AppDriver.waitUntil(() -> gone(lask, R.id.djdzwPbId) && gone(lask, R.id.wdtwPbId) && gone(lask, R.id.wdhdPbId), 20000);
		return lask;
	}

	static LaskActivity lask() throws Exception {
		return lask(AppDriver.NUMBER, AppDriver.PASSWORD);
	}

	static boolean gone(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.GONE;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Picks row n of the search bar's mode popup: 0 search answers, 1 ask, 2 answer. */
	static void mode(Activity activity, int n) {
		click(activity, R.id.lask_select_id);
		ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lask_select_list_id);
		rows.performItemClick(null, n, n);
	}

	/** The row with this title in one of the Q&A home's sections. */
	static View homeRow(Activity activity, int sectionId, String title) {
		ViewGroup section = (ViewGroup) activity.findViewById(sectionId);
		for (int i = 0; i < section.getChildCount(); i++) {
			TextView titleView = (TextView) section.getChildAt(i).findViewById(R.id.textId);
			if (titleView != null && title.contentEquals(titleView.getText())) {
				return section.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title + " in " + AppDriver.texts(section));
	}

	/** The titles a paged list shows, in order. */
	static String titles(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			sb.append(((QuestionItem) list.getItemAtPosition(i)).getTitle()).append('|');
		}
		return sb.toString();
	}

	/** Taps the row with this title in a paged list. */
	static void tapRow(Activity activity, int listId, String title) {
		ListView list = (ListView) activity.findViewById(listId);
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			if (title.equals(((QuestionItem) list.getItemAtPosition(i)).getTitle())) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + title + " in " + titles(activity, listId));
	}

	/** Runs the app until this toast shows. */
	static void toast(final String text) throws Exception {
		AppDriver.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
	}
}
