/*
 * Drives the logged-in app under Robolectric through the user-centre pages and the business tab's
 * programmed services, then checks both the screen and the backend replacement's data. Each test
 * taps views, types into fields and waits for toasts and dialogs through UserSupport. The backend
 * is reached through UserSupport.server(), so assertions see the in-memory data as the app's
 * requests left it, not the data files. The contact tests first install ContactsProviderStandIn,
 * so that the app's backup and restore use a provider the test can also fill, delete from and
 * query.
 */
package com.cn.dorvebex.user;

import static com.cn.dorvebex.AppDriver.home;
import static com.cn.dorvebex.user.UserSupport.nextDialog;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.user.UserSupport.press;
import static com.cn.dorvebex.user.UserSupport.tapRow;
import static com.cn.dorvebex.user.UserSupport.text;
import static com.cn.dorvebex.user.UserSupport.toast;
import static com.cn.dorvebex.user.UserSupport.type;
import static com.cn.dorvebex.user.UserSupport.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.core.ContactsProviderStandIn;
import com.cn.dorvebex.ui.business.BusinessListActivity;
import com.cn.dorvebex.userinfo.ExportImportContactActivity;
import com.cn.dorvebex.userinfo.FeedbackActivity;
import com.cn.dorvebex.userinfo.Modification;
import com.cn.dorvebex.userinfo.PasswordResetActivity;
import com.cn.dorvebex.userinfo.ProgramContralListActivity;
import com.cn.dorvebex.userinfo.UserinfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The user centre (tab 4) and the programmed services (business tab), logged in, on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * Reads the logged-in account from the running backend, so it reflects password changes the
	 * app has just sent.
	 */
	private static JSONObject account() throws Exception {
		return UserSupport.server().account(AppDriver.NUMBER);
	}

	@Test
	public void menuListsTheFourRows() throws Exception {
		home().findViewById(R.id.myinfo_image_button).performClick();
		// The menu is this ListView in UserinfoActivity; AppDriver.texts joins its rows' text so
		// that one assertion can check all four labels.
		ListView list = (ListView) page(UserinfoActivity.class).findViewById(R.id.list_secondeId);
		String rows = AppDriver.texts(list);
		assertEquals(4, list.getCount());
		assertTrue(rows, rows.contains("意见反馈") && rows.contains("密码修改") && rows.contains("密码重置") && rows.contains("通讯备份"));
	}

	@Test
	public void feedbackIsCheckedThenSent() throws Exception {
		FeedbackActivity page = userCentre(0, FeedbackActivity.class);
		// The page fills the number field with the logged-in number itself.
		assertEquals(AppDriver.NUMBER, ((TextView) page.findViewById(R.id.fb_editText1)).getText().toString());
		// A proposal of spaces only counts as empty, and the page refuses it with a toast.
		type(page, R.id.fb_editText2, "   ");
		page.findViewById(R.id.fb_button1).performClick();
		toast("请填写您的意见");
		type(page, R.id.fb_editText2, "查询详单再快一点");
		page.findViewById(R.id.fb_button1).performClick();
		toast("提交成功，非常感谢您提出的宝贵意见");
		assertEquals("查询详单再快一点", UserSupport.server().data("user").getJSONArray("feedback").getJSONObject(0).getString("proposal"));
	}

	@Test
	public void passwordChangeChecksTheOldOne() throws Exception {
		Modification page = userCentre(1, Modification.class);
		type(page, R.id.edit_identity, AppDriver.PASSWORD);
		// A correct old password with the new password 888888 is refused as too weak.
		type(page, R.id.edit_newpassword, "888888");
		page.findViewById(R.id.button_submit).performClick();
		toast("您输入的密码安全级别过低");
		// A wrong old password with an acceptable new one gives the failure reason for the old
		// password.
		type(page, R.id.edit_identity, "654321");
		type(page, R.id.edit_newpassword, "135790");
		page.findViewById(R.id.button_submit).performClick();
		toast("修改失败,失败原因:原密码不正确");
		// Only the old password is corrected; the new-password field still holds 135790 from the
		// previous attempt.
		type(page, R.id.edit_identity, AppDriver.PASSWORD);
		page.findViewById(R.id.button_submit).performClick();
		toast("修改成功,您的新密码为135790");
		assertEquals("135790", account().getString("password"));
	}

	@Test
	public void passwordResetChecksNumberAndIdCard() throws Exception {
		PasswordResetActivity page = userCentre(2, PasswordResetActivity.class);
		type(page, R.id.edit_phonenbr, AppDriver.NUMBER);
		// An ID card that does not match the account makes the reset fail; the number and new
		// password stay typed for the next try.
		type(page, R.id.reset_idcard, "51010419800101123X");
		type(page, R.id.reset_pw, "246802");
		page.findViewById(R.id.button_submit).performClick();
		toast("重置失败,请确认您的信息是否正确");
		// The account's own idCard, read from the backend, makes the same reset succeed.
		type(page, R.id.reset_idcard, account().getString("idCard"));
		page.findViewById(R.id.button_submit).performClick();
		toast("重置成功,您的新密码为246802");
		assertEquals("246802", account().getString("password"));
	}

	@Test
	public void programmedServicesSwitchOnAndOffAndSetAForwardNumber() throws Exception {
		home().findViewById(R.id.yewu_image_button).performClick();
		// Row 2 of the business list opens the programmed-services page.
		tapRow(page(BusinessListActivity.class), R.id.list_secondeId, 2);
		ProgramContralListActivity page = page(ProgramContralListActivity.class);
		ListView list = (ListView) page.findViewById(R.id.listId);
		// The six service rows arrive asynchronously, so the app runs for up to 20000 ms until the
		// list holds them.
		AppDriver.waitUntil(() -> list.getCount() == 6, 20000);
		View waiting = list.getChildAt(1); // 呼叫等待, not ordered
		assertEquals("呼叫等待", ((TextView) waiting.findViewById(R.id.querymessage)).getText().toString());
		// The button of a service that is not ordered shows open1; shadowOf reports the resource
		// the background was created from.
		assertEquals(R.drawable.open1, shadowOf(waiting.findViewById(R.id.query).getBackground()).getCreatedFromResId());
		waiting.findViewById(R.id.query).performClick();
		toast("呼叫等待开通成功");
		// The app runs 300 ms so the list can show the change; the row is then fetched again from
		// the list instead of reusing waiting.
		AppDriver.run(300);
		assertEquals(R.drawable.close_bt, shadowOf(list.getChildAt(1).findViewById(R.id.query).getBackground()).getCreatedFromResId());
		list.getChildAt(1).findViewById(R.id.query).performClick();
		toast("呼叫等待关闭成功");
		// 遇忙前转 is ordered, so its row shows the set button
		View busy = list.getChildAt(2);
		assertEquals(View.VISIBLE, busy.findViewById(R.id.button_set).getVisibility());
		busy.findViewById(R.id.button_set).performClick();
		// The set button opens a dialog for the forward number, which is the latest dialog shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.editText_newnbr)).setText("13912345678");
		dialog.findViewById(R.id.button_set).performClick();
		toast("遇忙前转设置成功，前转号码13912345678");
		// The backend records forward numbers per account, here under the key BB03 for this row's
		// service.
		assertEquals("13912345678", UserSupport.server().data("user").getJSONObject("forwardNumbers")
				.getJSONObject(AppDriver.NUMBER).getString("BB03"));
	}

	@Test
	public void contactsBackedUpAndRestored() throws Exception {
		ContactsProviderStandIn.install();
		// The activity is run with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		addContact(resolver, "王五", "13800000001");
		addContact(resolver, "赵六", "13800000002");
		// The third contact's raw id is kept so that it can be deleted after the backup.
		long gone = addContact(resolver, "Tom", "13800000003");
		ExportImportContactActivity page = userCentre(3, ExportImportContactActivity.class);
		// The remind-days field showing 7 marks that the page has finished loading.
		AppDriver.waitUntil(() -> ((TextView) page.findViewById(R.id.remindDays)).getText().toString().equals("7"), 20000);

		page.findViewById(R.id.backupContact).performClick();
		// The first dialog asks for confirmation; nextDialog(null) waits for any showing dialog
		// that is not a progress dialog.
		Dialog ask = nextDialog(null);
		press(ask, DialogInterface.BUTTON_POSITIVE);
		Dialog done = nextDialog(ask);
		// Three contacts were added, so the result reports three backed up; the stored backup text
		// holds a vCard phone line for the third contact.
		assertTrue(text(done), text(done).contains("成功备份3人"));
		assertTrue(UserSupport.server().data("user").getJSONObject("backups").getString(AppDriver.NUMBER).contains("TEL;CELL:13800000003"));
		press(done, DialogInterface.BUTTON_NEGATIVE);

		// Removes the third contact from the data, raw contact and contact tables, leaving two of
		// the three backed-up contacts.
		resolver.delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=" + gone, null);
		resolver.delete(RawContacts.CONTENT_URI, RawContacts._ID + "=" + gone, null);
		resolver.delete(Contacts.CONTENT_URI, Contacts._ID + "=" + gone, null);
		page.findViewById(R.id.importBtn).performClick();
		// Passing the previous result dialog makes the wait skip it until the new confirmation
		// shows.
		ask = nextDialog(done);
		press(ask, DialogInterface.BUTTON_POSITIVE);
		done = nextDialog(ask);
		// Restoring adds the deleted contact as one new entry and matches the two that are still
		// present.
		assertTrue(text(done), text(done).contains("成功新增1人,恢复2人"));
		assertEquals("最近一次恢复:", ((TextView) page.findViewById(R.id.action)).getText().toString());
		android.database.Cursor c = resolver.query(Contacts.CONTENT_URI, null, null, null, null);
		assertEquals(3, c.getCount()); // no duplicates left
		c.close();
	}

	@Test
	public void reminderDaysAndHelpPage() throws Exception {
		ContactsProviderStandIn.install();
		ExportImportContactActivity page = userCentre(3, ExportImportContactActivity.class);
		AppDriver.waitUntil(() -> ((TextView) page.findViewById(R.id.remindDays)).getText().toString().equals("7"), 20000);
		((CheckBox) page.findViewById(R.id.remindCheckBox)).setChecked(true);
		// Checking the box stores the string true in the page's preferences under autoRemindKey.
		assertEquals("true", page.getSharedPreferences(ExportImportContactActivity.prefsName, 0)
				.getString(ExportImportContactActivity.autoRemindKey, ""));
		page.findViewById(R.id.helpInfo).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(text(help), text(help).contains("通讯录备份与恢复使用说明"));
		// The help dialog shows the bundled asset page in a WebView, which is found by searching
		// the dialog's view tree.
		assertEquals("file:///android_asset/back_up_use_info.html", lastLoadedUrl(help.getWindow().getDecorView()));
		// The asset itself must exist in the app's assets, read as UTF-8.
		assertTrue(new String(RuntimeEnvironment.getApplication().getAssets().open("back_up_use_info.html").readAllBytes(), "UTF-8")
				.contains("恢复"));
	}

	/**
	 * Searches the view tree depth-first and returns the last URL of the first WebView found that
	 * has loaded one, or null when there is none.
	 */
	private static String lastLoadedUrl(View view) {
		if (view instanceof WebView) {
			return shadowOf((WebView) view).getLastLoadedUrl();
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				String url = lastLoadedUrl(((android.view.ViewGroup) view).getChildAt(i));
				if (url != null) {
					return url;
				}
			}
		}
		return null;
	}

	/**
	 * Adds a contact as one raw contact plus a name row and a mobile phone row linked by its id,
	 * and returns that raw contact id.
	 */
	private static long addContact(ContentResolver resolver, String name, String number) {
		// An empty raw contact is inserted first to get the id that the data rows need.
		long id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
		ContentValues v = new ContentValues();
		v.put(Data.RAW_CONTACT_ID, id);
		v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		v.put(StructuredName.DISPLAY_NAME, name);
		resolver.insert(Data.CONTENT_URI, v);
		v = new ContentValues();
		v.put(Data.RAW_CONTACT_ID, id);
		v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		v.put(Phone.NUMBER, number);
		v.put(Phone.TYPE, Phone.TYPE_MOBILE);
		resolver.insert(Data.CONTENT_URI, v);
		return id;
	}
}
