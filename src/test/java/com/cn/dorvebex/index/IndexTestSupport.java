package com.cn.dorvebex.index;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.receiver.SendMsgResultReceiver;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the home-screen tests share: logging in, tapping banners, reading dialogs, a phone book. */
final class IndexTestSupport {

	static final String SMS_SENT = "com.telecom.sc.housekeeper.receiver.SendMessageReceiver";

	private IndexTestSupport() {
	}

	/** Starts the app as on any run after the first, which shows the what's-new pages instead. */
	static IndexActivity start() throws Exception {
		prepare();
		return AppDriver.startHome();
	}

	/** What the host lacks: the manifest's SMS-result receiver is not registered from the manifest. */
	static void prepare() {
		Intent sent = new Intent(SMS_SENT);
		if (shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sent).isEmpty()) {
			RuntimeEnvironment.getApplication().registerReceiver(new SendMsgResultReceiver(), new IntentFilter(SMS_SENT));
		}
	}

	/** From the start to the home screen, logged in with the test account. */
	static IndexActivity home() throws Exception {
		return home(AppDriver.NUMBER, AppDriver.PASSWORD);
	}

	static IndexActivity home(String number, String password) throws Exception {
		prepare();
		return AppDriver.home(number, password);
	}

	/** The page a FrameActivity shows. */
	static Activity page() throws Exception {
		AppDriver.waitFor(FrameActivity.class);
		AppDriver.run(300);
		return AppDriver.page();
	}

	/** Shows banner n (0..2) and taps it, as a finger would. */
	static void tapBanner(IndexActivity home, int n) throws Exception {
		Gallery gallery = (Gallery) home.findViewById(R.id.home_gallery);
		gallery.setSelection(n);
		AppDriver.run(200);
		long now = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 50, 0));
	}

	/** The texts of the dialog showing now. */
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? AppDriver.texts(dialog.getWindow().getDecorView()) : "";
	}

	static void type(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	/** Hands an activity's result back to the one that started it, as the system does on finish. */
	static void deliverResult(Activity caller, Activity callee) {
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** The phone's address book and call log: two contacts (one of another carrier) and one call. */
	static void phoneBook() {
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(PhoneBook.class, CallLog.AUTHORITY);
	}

	/** The system's report of each SMS the share sent: sent or failed, per number. */
	static void smsResult(String number, int resultCode) throws Exception {
		Intent sent = new Intent(SMS_SENT).putExtra("number", number);
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(sent, null, null, null, resultCode, null, null);
		AppDriver.run(200);
	}

	public static class PhoneBook extends ContentProvider {
		static final String[][] PEOPLE = { { "1", "张三", "18900000002" }, { "2", "李四", "13800000000" } };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
				MatrixCursor calls = new MatrixCursor(new String[] { "name", "number" });
				calls.addRow(new Object[] { null, "18100000009" });
				calls.addRow(new Object[] { "王五", "13900000000" });
				return calls;
			}
			if (uri.getPath().startsWith("/data/phones")) {
				MatrixCursor phones = new MatrixCursor(new String[] { "data1" });
				for (String[] person : PEOPLE) {
					if (selection.endsWith("= " + person[0])) {
						phones.addRow(new Object[] { person[2] });
					}
				}
				return phones;
			}
			MatrixCursor contacts = new MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
			for (String[] person : PEOPLE) {
				contacts.addRow(new Object[] { person[0], person[1], "1" });
			}
			return contacts;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
