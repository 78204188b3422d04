/*
 * Tests sharing by SMS from the home screen's share button. openShare taps the button, picks a
 * kind of share from its menu and waits for the dialog's intro. Each test then types or picks
 * receivers and presses the positive button. Sent messages are seen through the SmsManager shadow.
 * The system's sent-or-failed report per number is faked by smsResult, which broadcasts to the
 * receiver that IndexTestSupport.prepare registers. The share's summary is read from the showing
 * dialog with dialogText. The records test follows the ACTION_VIEW intent and fetches the page
 * itself.
 */
package com.cn.dorvebex.index;

import static com.cn.dorvebex.index.IndexTestSupport.deliverResult;
import static com.cn.dorvebex.index.IndexTestSupport.dialogText;
import static com.cn.dorvebex.index.IndexTestSupport.home;
import static com.cn.dorvebex.index.IndexTestSupport.smsResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.PeoplesListActivity;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Sharing by SMS from the home screen's share button, and the share records page. */
@RunWith(RobolectricTestRunner.class)
public class IndexShareTest {

	/** Bank-card share to a picked contact and a typed number; the backend refuses the paid one. */
	@Test
	public void bankCardShareToPickedAndTypedNumbers() throws Exception {
		// Installs the PhoneBook provider for both the contacts and the call-log authority before
		// home starts. The picker then reads PhoneBook's two contacts and two call rows.
		IndexTestSupport.phoneBook();
		IndexActivity home = home();
		// Item 1 is the bank-card share. Item 2, used by the other tests, is the client share.
		AlertDialog share = openShare(home, R.id.tv_share_dialog_all_item1);
		share.findViewById(R.id.chooseUser).performClick();
		PeoplesListActivity picker = AppDriver.waitFor(PeoplesListActivity.class);
		ListView contacts = (ListView) picker.findViewById(R.id.peopleList);
		AppDriver.waitUntil(() -> AppDriver.texts(contacts).contains("张三"), 20000);
		TabHost tabs = (TabHost) picker.findViewById(R.id.tabHost);
		// Tab 1 is the call log. Its first row has a null name, so the picker lists it by its
		// number 18100000009.
		tabs.setCurrentTab(1);
		ListView calls = (ListView) picker.findViewById(R.id.callLogPeopleList);
		AppDriver.waitUntil(() -> AppDriver.texts(calls).contains("18100000009"), 20000);
		tabs.setCurrentTab(0);
		// Back on tab 0, row 0 is PhoneBook's first person, so the picker returns that contact's
		// name.
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		picker.findViewById(R.id.choosePerson).performClick();
		// The picked receivers reach the share dialog only when the picker's result is handed back
		// to home.
		deliverResult(home, picker);
		EditText receivers = (EditText) share.findViewById(R.id.receiverUser);
		assertEquals("张三", receivers.getText().toString());

		// The name stands for its PhoneBook number, 18900000002, and only that number gets an SMS.
		// The typed number is listed as refused because it has already paid by bank card.
		receivers.setText("张三,18900000003");
		share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null, 20000);
		assertEquals("18900000002", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().contains("尊敬的18900000002用户"));
		// The summary with the count of friends shared with shows only after the sent report for
		// the SMS arrives.
		smsResult("18900000002", Activity.RESULT_OK);
		AppDriver.waitUntil(() -> dialogText().contains("您已分享1位好友"), 20000);
		assertTrue(dialogText().contains("张三\n  18900000002"));
		assertTrue(dialogText().contains("已使用过银行卡交费，不能被分享：\n  18900000003"));
	}

	/** Client share to two typed numbers: one SMS goes, one fails, and the result lists both. */
	@Test
	public void clientShareShowsSentAndFailedNumbers() throws Exception {
		IndexActivity home = home();
		AlertDialog share = openShare(home, R.id.tv_share_dialog_all_item2);
		((EditText) share.findViewById(R.id.receiverUser)).setText("18900000001,18900000002");
		share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The progress text shows while the share waits for the per-number reports. One report is
		// then sent as success and one as generic failure.
		AppDriver.waitUntil(() -> dialogText().contains("正在分享"), 20000);
		smsResult("18900000001", Activity.RESULT_OK);
		smsResult("18900000002", SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		// The count is 1 because only the first report was RESULT_OK. The failed number is listed
		// under its own heading.
		AppDriver.waitUntil(() -> dialogText().contains("您已分享1位好友"), 20000);
		assertTrue(dialogText().contains("发送失败：\n  18900000002"));
		assertTrue(dialogText().contains("发送成功：\n  18900000001"));
	}

	/** A number that is not 11 digits is refused before anything is sent. */
	@Test
	public void invalidNumberIsRefused() throws Exception {
		IndexActivity home = home();
		AlertDialog share = openShare(home, R.id.tv_share_dialog_all_item2);
		((EditText) share.findViewById(R.id.receiverUser)).setText("12345");
		share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The refusal comes before anything is sent, so a short AppDriver.run is enough and no
		// text is waited for.
		AppDriver.run(100);
		// The expected message includes the comma that follows each wrong number, here after
		// 12345.
		assertEquals("这些号码有误，请修改后再分享：12345,", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** The records link opens the sharer's records page, which lists what the sharer shared. */
	@Test
	public void shareRecordsPageListsTheSharersShares() throws Exception {
		// Logs in with a second account, so the records page must name that account and list its
		// share.
		IndexActivity home = home("13312340000", "654321");
		AlertDialog share = openShare(home, R.id.tv_share_dialog_all_item1);
		share.findViewById(R.id.find_share_record).performClick();
		// The records link starts an ACTION_VIEW intent, not a screen of the app. The test takes
		// that intent from the shadow application and opens its data URL itself.
		Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		try (InputStream in = new URL(browse.getDataString()).openStream()) {
			// The \A delimiter makes the Scanner return the whole stream as one token.
			String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			assertTrue(page.contains("13312340000 的分享记录") && page.contains("18900000005"));
		}
	}

	/** Opens the share button's menu, picks the item, and waits for the share dialog's text. */
	static AlertDialog openShare(IndexActivity home, int item) throws Exception {
		home.findViewById(R.id.n_fenxiang).performClick();
		// The share button shows a plain Dialog holding the items. The item's click then opens an
		// AlertDialog, so the two are read through different shadows.
		Dialog choice = ShadowDialog.getLatestDialog();
		choice.findViewById(item).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		TextView intro = (TextView) share.findViewById(R.id.msgContent);
		// The intro is filled in after the dialog shows. Callers act on the dialog's buttons only
		// after this wait.
		AppDriver.waitUntil(() -> intro.getText().length() > 0, 20000);
		return share;
	}
}
