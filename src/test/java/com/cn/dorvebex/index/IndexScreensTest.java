/*
 * Drives the home screen into the screens it leads to and checks what each one shows.
 * IndexTestSupport does the shared steps: logging in or just starting the app, tapping a banner,
 * and handing activity results back. Each test starts its own IndexActivity. The banner and Weibo
 * tests go through the logged-in home(), while the login and reset tests use start() and open
 * their screens by Intent. Replies from the backend arrive later, so the tests wait on toast or
 * view text instead of reading it at once.
 */
package com.cn.dorvebex.index;

import static com.cn.dorvebex.index.IndexTestSupport.deliverResult;
import static com.cn.dorvebex.index.IndexTestSupport.home;
import static com.cn.dorvebex.index.IndexTestSupport.tapBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.BannerActivity1;
import com.cn.dorvebex.ForgetPasswordActivity;
import com.cn.dorvebex.LoginActivity;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ui.index.AlertDialogActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens the home screen leads to: banner page, Weibo share, and the old login screens. */
@RunWith(RobolectricTestRunner.class)
public class IndexScreensTest {

	/** The third banner opens its page; the page's share button brings up the client share dialog. */
	@Test
	public void bannerOpensItsPageWhoseShareOpensTheShareDialog() throws Exception {
		IndexActivity home = home();
		// Index 2 is the third banner. tapBanner selects it in the gallery, then sends a down and
		// an up touch at the same point, 50 ms apart, so the gallery takes it as a tap.
		tapBanner(home, 2);
		BannerActivity1 banner = AppDriver.waitFor(BannerActivity1.class);
		assertEquals("@示例服务号", ((TextView) banner.findViewById(R.id.tv_bannerZhixun)).getText().toString());
		banner.findViewById(R.id.banner1_fenxiang).performClick();
		// The share dialog appears only once the banner page's result is handed back to home, so
		// the latest alert dialog is read after this call and not before.
		deliverResult(home, banner);
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入号码(多个用逗号隔开)", shadowOf(share).getTitle().toString());
		TextView intro = (TextView) share.findViewById(R.id.msgContent);
		// The intro text is filled in after the dialog shows, so the test waits for its opening
		// words.
		AppDriver.waitUntil(() -> intro.getText().toString().startsWith("把掌上营业厅客户端分享给好友"), 20000);
	}

	/** The menu's Weibo item asks the backend, then shows the text, score and picture to share. */
	@Test
	public void weiboShareShowsTheContentAndReportsTheOutcome() throws Exception {
		IndexActivity home = home();
		// IndexHomeTest.menuItem with key "1" leads to the Weibo share screen, an
		// AlertDialogActivity, which the next line waits for.
		IndexHomeTest.menuItem(home, "1");
		AlertDialogActivity weibo = AppDriver.waitFor(AlertDialogActivity.class);
		EditText message = (EditText) weibo.findViewById(R.id.shareMessage);
		// The message and the picture both come from the backend reply, so nothing is checked
		// until the message is non-empty and the photo view is visible.
		AppDriver.waitUntil(() -> message.getText().length() > 0
				&& weibo.findViewById(R.id.sharePhoto).getVisibility() == View.VISIBLE, 20000);
		assertEquals("我在用掌上营业厅，查话费、交费、办业务都很方便！", message.getText().toString());
		assertEquals("50", ((TextView) weibo.findViewById(R.id.scoreTextView)).getText().toString());
		weibo.findViewById(R.id.shareBtn).performClick();
		// Only the prefix of the failure toast is checked. String.valueOf turns a missing toast
		// into the text "null", so the condition stays false instead of throwing while no toast
		// exists yet.
		AppDriver.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"), 20000);
	}

	/** The old login screen: forgot-password hint, wrong passwords counted up to the lock, a login. */
	@Test
	public void loginScreenCountsWrongPasswordsAndLogsIn() throws Exception {
		// start() does not log in, because here the login screen itself performs the login.
		IndexActivity home = IndexTestSupport.start();
		home.startActivity(new Intent(home, LoginActivity.class));
		LoginActivity login = AppDriver.waitFor(LoginActivity.class);
		login.findViewById(R.id.forgetPwdId).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("发送短信“20612”到10001"));
		((EditText) login.findViewById(R.id.userNameId)).setText("13312340000");
		// There are four tries with the same wrong password. For i = 0, 1 and 2 the toast asks the
		// user to check and retry. For i = 3 it reports more than three errors, so the lock takes
		// effect on the fourth try.
		for (int i = 0; i < 4; i++) {
			// The toast is reset on each pass, so the wait below sees only this try's reply and
			// not the previous one.
			ShadowToast.reset();
			((EditText) login.findViewById(R.id.passwordId)).setText("000000");
			login.findViewById(R.id.clickLoginId).performClick();
			AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000);
			assertTrue(ShadowToast.getTextOfLatestToast().contains(i < 3 ? "请核对清楚后再试" : "输入错误超过3次"));
		}
		((EditText) login.findViewById(R.id.userNameId)).setText(AppDriver.NUMBER);
		((EditText) login.findViewById(R.id.passwordId)).setText(AppDriver.PASSWORD);
		login.findViewById(R.id.clickLoginId).performClick();
		// A good login closes the login screen and starts a new home screen, so the home found
		// afterwards must be a different instance from the one started above.
		AppDriver.waitUntil(() -> login.isFinishing(), 20000);
		assertTrue(AppDriver.waitFor(IndexActivity.class) != home);
	}

	/** The old password-reset screen checks the form, then asks the backend to reset. */
	@Test
	public void forgetPasswordScreenSendsTheReset() throws Exception {
		IndexActivity home = IndexTestSupport.start();
		home.startActivity(new Intent(home, ForgetPasswordActivity.class));
		ForgetPasswordActivity reset = AppDriver.waitFor(ForgetPasswordActivity.class);
		((EditText) reset.findViewById(R.id.mobileId)).setText(AppDriver.NUMBER);
		((EditText) reset.findViewById(R.id.cardId)).setText("123");
		reset.findViewById(R.id.button_submit2).performClick();
		// An ID of 123 fails the form check before any request is made, so the toast is already
		// there without a wait.
		assertEquals("请填写正确的身份证号码。", ShadowToast.getTextOfLatestToast());
		((EditText) reset.findViewById(R.id.cardId)).setText("510104198001011236");
		((EditText) reset.findViewById(R.id.newPasswordId)).setText("147258");
		// With an 18-character ID and a new password the form passes and the request goes to the
		// backend. Its reply comes later, hence the wait on the success toast.
		reset.findViewById(R.id.button_submit2).performClick();
		AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("重置成功"), 20000);
	}
}
