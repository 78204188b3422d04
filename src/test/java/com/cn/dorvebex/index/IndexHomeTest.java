/*
 * Robolectric tests of the home screen's own behaviour. IndexTestSupport.start gives the screen
 * with no login, as the grid test's login prompt shows; home() is used where the side menu needs
 * the number's data. Started activities are checked either as the page on top or from the
 * application's started-intent queue. menuItem drains that queue before each tap so nextStarted
 * returns only what that tap started. Login state lives in the static HandheldContext.isLoggedIn,
 * which the menu's logout clears.
 */
package com.cn.dorvebex.index;

import static com.cn.dorvebex.index.IndexTestSupport.home;
import static com.cn.dorvebex.index.IndexTestSupport.page;
import static com.cn.dorvebex.index.IndexTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.MainActivity;
import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.duanxin.DuanxinActivity;
import com.cn.dorvebex.estore.EStoreRankingActivity;
import com.cn.dorvebex.service.MainService;
import com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond;
import com.cn.dorvebex.ui.index.AppActivity;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.ui.index.query.PaymentRecordActivity;
import com.cn.dorvebex.ui.integral.IntegralActivity;
import com.cn.dorvebex.ui.myserver.MyServerActivity;
import com.cn.dorvebex.ui.topup.TopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's own jobs: grid and side buttons, the side menu, the back key, a notification. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

	/** A grid item that needs a login asks for it and opens its page after; others open at once. */
	@Test
	public void gridItemsAndSideButtonsOpenTheirPages() throws Exception {
		IndexActivity home = IndexTestSupport.start();
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		// Item 3 needs a login, so the tap shows a toast and a login dialog instead of the page.
		grid.performItemClick(null, 3, 3);
		assertEquals("您还没有登录， 请先登录.", ShadowToast.getTextOfLatestToast());
		Dialog login = ShadowDialog.getLatestDialog();
		type(login, R.id.login_zhanghao, AppDriver.NUMBER);
		type(login, R.id.login_password, AppDriver.PASSWORD);
		login.findViewById(R.id.login_denglu).performClick();
		// After login the page the tap asked for opens with no second tap.
		assertTrue(page() instanceof PaymentRecordActivity);
		// Closing the opened page brings the home screen back before the next tap.
		AppDriver.current().finish();

		// With the login done, item 2 opens its page directly.
		grid.performItemClick(null, 2, 2);
		assertTrue(page() instanceof TopupActivity);
		AppDriver.current().finish();
		home.findViewById(R.id.jifen_image_button).performClick();
		assertTrue(page() instanceof IntegralActivity);
		AppDriver.current().finish();
		home.findViewById(R.id.myserver_image_button).performClick();
		assertTrue(page() instanceof MyServerActivity);
	}

	/** Opening the side menu loads balance, flow and points; its items show, open or end things. */
	@Test
	public void sideMenuShowsTheFiguresAndItsItemsWork() throws Exception {
		IndexActivity home = home();
		// Opening the side menu starts loading balance, flow and points; the wait lasts until all
		// three are visible.
		home.findViewById(R.id.zhucaidan).performClick();
		final TextView points = (TextView) home.findViewById(R.id.coreText);
		final TextView flow = (TextView) home.findViewById(R.id.usedFlowText);
		AppDriver.waitUntil(() -> points.getVisibility() == View.VISIBLE && flow.getVisibility() == View.VISIBLE
				&& home.findViewById(R.id.remainCostText).getVisibility() == View.VISIBLE, 20000);
		assertEquals("58.30", ((TextView) home.findViewById(R.id.remainCostText)).getText().toString());
		assertEquals("1260", points.getText().toString());
		assertEquals("307.20", flow.getText().toString());
		assertTrue(((TextView) home.findViewById(R.id.welcomeInfo)).getText().toString().contains(AppDriver.NUMBER));

		// Tag 4 shows the version, tag 3 the upgrade notes, tags 0 and 2 start activities read
		// from the queue, tag 7 opens a web page, tag 5 logs out and tag 6 ends the app.
		menuItem(home, "4");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("版本号:"));
		menuItem(home, "3");
		assertEquals("版本升级说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		menuItem(home, "0");
		assertEquals(EStoreRankingActivity.class.getName(), nextStarted().getComponent().getClassName());
		menuItem(home, "2");
		assertEquals(DuanxinActivity.class.getName(), nextStarted().getComponent().getClassName());
		menuItem(home, "7");
		// Tag 7 opens the zone page, whose web view loads the address checked below.
		AppActivity zone = AppDriver.waitFor(AppActivity.class);
		assertEquals("http://app.store.example/data/infoshow/zhuanqu/wap/",
				shadowOf((WebView) zone.findViewById(R.id.web_app_ac)).getLastLoadedUrl());
		zone.finish();

		menuItem(home, "5");
		// Logging out clears the static flag, empties the logo text and shows the login button
		// again.
		assertFalse(HandheldContext.isLoggedIn);
		assertEquals("", ((TextView) home.findViewById(R.id.main_logotextview)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.n_denglu).getVisibility());
		menuItem(home, "6");
		// Ending the app finishes the home screen and stops MainService.
		assertTrue(home.isFinishing());
		assertEquals(MainService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	/** Back closes nothing at first: it asks for a second press, which ends the app. */
	@Test
	public void backKeyAsksThenExits() throws Exception {
		IndexActivity home = IndexTestSupport.start();
		// The first back press only shows the toast.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次 退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second press finishes the screen and broadcasts the exit action.
		assertTrue(home.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "exit".equals(i.getAction())));
	}

	/** The roaming-package notification starts the app, which opens the page it names. */
	@Test
	public void notificationOpensItsPage() throws Exception {
		IndexActivity home = IndexTestSupport.start();
		// The extra goes in as the int 26, but the frame reads it as the string "26", so the
		// launch path passes it on as text.
		Intent tapped = new Intent(home, MainActivity.class).putExtra("isFromNotification", true).putExtra("identifying", 26);
		home.startActivity(tapped);
		AppDriver.waitUntil(() -> AppDriver.current() instanceof FrameActivity, 20000);
		FrameActivity frame = (FrameActivity) AppDriver.current();
		assertEquals("26", frame.getIntent().getStringExtra("identifying"));
		// The page under the frame is the one code 26 names, the optional-package page.
		assertTrue(page() instanceof OptionalPackageActivitySecond);
	}

	/** Taps the side menu's radio item with the tag; what it starts is left for nextStarted. */
	static void menuItem(IndexActivity home, String tag) throws Exception {
		// Empties the queue so nextStarted returns only what this tap started.
		clearStarted();
		home.findViewById(R.id.textRadioGroup).findViewWithTag(tag).performClick();
	}

	static Intent nextStarted() {
		// Each call removes and returns the oldest started intent, or null when there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void clearStarted() {
		// Calls nextStarted until it returns null; the empty loop body is all that is needed.
		while (nextStarted() != null) {
		}
	}
}
