/*
 * Drives the top-up menu and its pages from the home screen. menu opens the three-row menu and
 * keeps the home page in a field for later checks. recharge fills the card form and presses OK,
 * and pay walks the two confirm dialogs, so a card recharge runs recharge, then pay, then
 * nextDialog for the result. The web payment tests check only the URL each WebView last loaded,
 * which carries the encrypted number or the activity id that the promotion popup adds.
 */
package com.cn.dorvebex.services;

import static com.cn.dorvebex.AppDriver.home;
import static com.cn.dorvebex.services.ServicesSupport.nextDialog;
import static com.cn.dorvebex.AppDriver.page;
import static com.cn.dorvebex.services.ServicesSupport.press;
import static com.cn.dorvebex.services.ServicesSupport.tapRow;
import static com.cn.dorvebex.services.ServicesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.promotion.PromotionActivity;
import com.cn.dorvebex.ui.topup.TopupActivity;
import com.cn.dorvebex.ui.topup.below.AlaPayActivity;
import com.cn.dorvebex.ui.topup.below.RechargeActivity;
import com.cn.dorvebex.ui.topup.below.RechargeBankActivity;
import com.cn.dorvebex.ui.topup.below.RechargeShiActivity;
import com.cn.dorvebex.util.CryptoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up (tab 2): the menu, the 11888 card recharge and the web payment pages. */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {

	/**
	 * Set by menu and by bestpayPageWithAndWithoutAnActivityId. It is read after the top-up pages
	 * are finished, to look at the side menu's balance.
	 */
	private IndexActivity home;

	private TopupActivity menu() throws Exception {
		home = home();
		home.findViewById(R.id.jiaofei_image_button).performClick();
		TopupActivity menu = page(TopupActivity.class);
		// A different row count fails here, before any test taps rows 0 to 2.
		assertEquals(3, ((ListView) menu.findViewById(R.id.list_secondeId)).getCount());
		return menu;
	}

	/** Types the number and the card secret and presses OK; returns the dialog or toast shown. */
	private static Dialog recharge(RechargeActivity page, String number, String secret) {
		((TextView) page.findViewById(R.id.mobileId)).setText(number);
		((TextView) page.findViewById(R.id.passwordId)).setText(secret);
		page.findViewById(R.id.quding).performClick();
		// When the page's own checks refuse the input with a toast, no new dialog opens. This then
		// returns whatever dialog was latest before, which cardRechargeRefusals compares against.
		return ShadowDialog.getLatestDialog();
	}

	/** Confirms the card, then the payer the backend names; returns the payer's dialog. */
	private static Dialog pay(Dialog confirm, String payer) throws Exception {
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		// nextDialog skips progress dialogs and the confirm dialog itself, so this is the dialog
		// that names the payer.
		Dialog who = nextDialog(confirm);
		// The dialog text doubles as the failure message, so a wrong payer shows what was actually
		// there.
		assertTrue(text(who), text(who).contains(payer));
		press(who, DialogInterface.BUTTON_POSITIVE);
		return who;
	}

	@Test
	public void cardRechargeCreditsTheAccount() throws Exception {
		tapRow(menu(), R.id.list_secondeId, 2);
		RechargeActivity page = page(RechargeActivity.class);
		assertEquals(AppDriver.NUMBER, ((TextView) page.findViewById(R.id.mobileId)).getText().toString());
		Dialog confirm = recharge(page, AppDriver.NUMBER, "111122223333444455");
		assertTrue(text(confirm).contains("充值卡密:111122223333444455\n  电信手机:" + AppDriver.NUMBER));
		// The result dialog follows the payer dialog, again skipping any progress dialog shown
		// between them.
		Dialog result = nextDialog(pay(confirm, "交费号码:" + AppDriver.NUMBER + "\n  当前充值用户姓名张三"));
		assertTrue(text(result), text(result).contains("状态:充值成功"));
		// The card is worth 50.0, which is the rise the side menu balance must show below: 58.30 +
		// 50.0 = 108.30.
		assertTrue(text(result).contains("充值金额:50.0元"));

		// the home screen's side menu shows the balance risen from 58.30
		press(result, DialogInterface.BUTTON_POSITIVE);
		// Finishing the current page leaves the kept home page free for the side menu check.
		AppDriver.current().finish();
		home.findViewById(R.id.zhucaidan).performClick();
		final TextView balance = (TextView) home.findViewById(R.id.remainCostText);
		AppDriver.waitUntil(() -> balance.getText().toString().equals("108.30"), 20000);
	}

	@Test
	public void cardRechargeRefusals() throws Exception {
		tapRow(menu(), R.id.list_secondeId, 2);
		RechargeActivity page = page(RechargeActivity.class);
		// the page's own checks: a short secret, then no number
		Dialog before = ShadowDialog.getLatestDialog();
		recharge(page, AppDriver.NUMBER, "1111");
		// A 4-digit secret fails the 18-digit check. The number is valid, so only this toast is
		// expected.
		assertEquals("请输入18位数卡密", ShadowToast.getTextOfLatestToast());
		recharge(page, "", "111122223333444455");
		assertEquals("请输入正确的电信手机号码", ShadowToast.getTextOfLatestToast());
		// Neither refusal opened a dialog, so the latest dialog is still the one recorded before.
		assertTrue(ShadowDialog.getLatestDialog() == before);
		// the backend's: a spent card, then a secret it does not know
		pay(recharge(page, AppDriver.NUMBER, "999988887777666655"), "张三");
		AppDriver.waitUntil(() -> "该充值卡已被使用。".equals(ShadowToast.getTextOfLatestToast()), 20000);
		pay(recharge(page, AppDriver.NUMBER, "123456789012345678"), "张三");
		AppDriver.waitUntil(() -> "充值卡密码有误，请核对后再试。".equals(ShadowToast.getTextOfLatestToast()), 20000);
	}

	@Test
	public void bankCardPagesLoadWithTheEncryptedNumber() throws Exception {
		TopupActivity menu = menu();
		// The expected phoneNumber value is the number encrypted with these key bytes and
		// Base64-encoded. Both pages must put this same string in their URLs.
		String number = CryptoUtil.toBase64(CryptoUtil.encrypt("REPLACE_WITH_24_BYTE_KEY".getBytes(), AppDriver.NUMBER.getBytes()));
		tapRow(menu, R.id.list_secondeId, 0);
		RechargeShiActivity realName = page(RechargeShiActivity.class);
		assertEquals("http://wap.pay.example/noSkip.shtml?phoneNumber=" + number,
				shadowOf((WebView) realName.findViewById(R.id.web_yinlianzhifu_1)).getLastLoadedUrl());
		// Back returns to the top-up menu, which is then looked up again for row 1.
		realName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tapRow(page(TopupActivity.class), R.id.list_secondeId, 1);
		RechargeBankActivity unionPay = page(RechargeBankActivity.class);
		assertEquals("http://wap.pay.example/androidSkip.shtml?phoneNumber=" + number,
				shadowOf((WebView) unionPay.findViewById(R.id.web_yinlianzhifu_1)).getLastLoadedUrl());
	}

	/** Bestpay from the top-up promotion: its top-up button, and the offer popup's with an activity id. */
	@Test
	public void bestpayPageWithAndWithoutAnActivityId() throws Exception {
		home = home();
		// Opens the home frame with id 102, which the next line requires to be the promotion list.
		home.openFrame("102");
		PromotionActivity list = page(PromotionActivity.class);
		tapRow(list, R.id.list_secondeId, 0);
		AppDriver.run(500);
		// The promotion page runs embedded in the current FrameActivity, so it is reached through
		// that activity's local activity manager by the id top_up_promotion.
		Activity promotion = ((com.cn.dorvebex.ui.index.FrameActivity) AppDriver.current()).getLocalActivityManager()
				.getActivity("top_up_promotion");
		promotion.findViewById(R.id.top_up).performClick();
		AlaPayActivity pay = page(AlaPayActivity.class);
		assertEquals("http://wap.topup.example:8006/topup/topUpIndex.jsp",
				shadowOf((WebView) pay.findViewById(R.id.webViewId)).getLastLoadedUrl());

		// Finishing the payment page and reopening the list gives a fresh promotion page for the
		// second path.
		AppDriver.current().finish();
		home.openFrame("102");
		tapRow(page(PromotionActivity.class), R.id.list_secondeId, 0);
		AppDriver.run(500);
		promotion = ((com.cn.dorvebex.ui.index.FrameActivity) AppDriver.current()).getLocalActivityManager()
				.getActivity("top_up_promotion");
		((TextView) promotion.findViewById(R.id.tellphone)).setText(AppDriver.NUMBER);
		// Querying by number opens a popup window. It is read from the application's latest popup
		// after a 1000 ms run.
		promotion.findViewById(R.id.selectbynum).performClick();
		AppDriver.run(1000);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.goto_topup).performClick();
		pay = page(AlaPayActivity.class);
		// The popup's top-up button adds activityId=668 to the same address that the plain top-up
		// button loads.
		assertEquals("http://wap.topup.example:8006/topup/topUpIndex.jsp?activityId=668",
				shadowOf((WebView) pay.findViewById(R.id.webViewId)).getLastLoadedUrl());
	}
}
