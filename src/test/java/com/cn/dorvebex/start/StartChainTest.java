/*
 * Runs the app from its splash MainActivity and checks where the start chain ends: at home logged
 * out, at an update offer, or at the what's-new pages when they are not marked seen. It then
 * checks login and logout on the home screen, and the bottom menu that the menu key toggles. The
 * update checks read the broadcasts the application has sent, through broadcasts. menuKey sends
 * the key straight to the home page's onKeyDown.
 */
package com.cn.dorvebex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.MainActivity;
import com.cn.dorvebex.R;
import com.cn.dorvebex.ShowUpdateInfoActivity1;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.estore.EStoreRankingActivity;
import com.cn.dorvebex.stub.BackendServer;
import com.cn.dorvebex.ui.index.AlertDialogActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start chain from MainActivity, and the home screen's login, logout and menu key. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

	/** Not the first run and no newer version: registration, upgrade check, then home, logged out. */
	@Test
	public void splashGoesHomeWithNoUpdate() throws Exception {
		// Marks the what's-new pages as seen, so the chain skips them.
		// firstRunShowsWhatsNewThenHome leaves this out in order to reach those pages.
		AppDriver.seenWhatsNew();
		MainActivity splash = AppDriver.start();
		IndexActivity home = AppDriver.waitFor(IndexActivity.class);
		// The splash is finishing once home has opened.
		assertTrue(splash.isFinishing());
		// HandheldContext.cityName is set during the start chain.
		assertEquals("成都", HandheldContext.cityName);
		// A visible login button is how the home page shows that no one is logged in.
		assertEquals(View.VISIBLE, home.findViewById(R.id.n_denglu).getVisibility());
		// With no newer version, no update_app broadcast may have been sent at all.
		assertFalse(broadcasts().stream().anyMatch(i -> "update_app".equals(i.getAction())));
	}

	/** A newer version in the data: the update_app broadcast goes out and the manifest's receiver offers it. */
	@Test
	public void newerVersionIsOffered() throws Exception {
		AppDriver.seenWhatsNew();
		// The upgrade data is changed before launch, so the version check already sees 2.0.
		BackendServer.start().data("upgrade").put("vesionId", "2.0");
		MainActivity splash = AppDriver.launch();
		AppDriver.waitUntil(() -> broadcasts().stream().anyMatch(i -> "update_app".equals(i.getAction())), 20000);
		Intent offer = broadcasts().stream().filter(i -> "update_app".equals(i.getAction())).findFirst().get();
		assertEquals("http://download.example:8006/apk/handheld.apk", offer.getStringExtra("apkUrl"));
		// update false and type 1 are the values this optional offer carries. The default of true,
		// and the default of -1 below, make a missing extra fail.
		assertFalse(offer.getBooleanExtra("update", true));
		assertEquals(1, offer.getIntExtra("type", -1));
		// The receiver's dialog follows the broadcast, so the app runs 200 ms before the test
		// looks for it.
		AppDriver.run(200);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
		// The splash stays open while the offer shows, so the chain stops here.
		assertFalse(splash.isFinishing());
	}

	/** The first run after an upgrade shows the what's-new pages; their start button opens home. */
	@Test
	public void firstRunShowsWhatsNewThenHome() throws Exception {
		AppDriver.start();
		ShowUpdateInfoActivity1 pages = AppDriver.waitFor(ShowUpdateInfoActivity1.class);
		ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpager__);
		assertEquals(6, pager.getAdapter().getCount());
		// The what's-new flag is already stored as 1 while the pages show.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(pages).getInt(AppDriver.WHATS_NEW, 0));
		// Jumps to index 4 without smooth scrolling. The 100 ms run then lets the pager settle
		// before the start button is tapped.
		pager.setCurrentItem(4, false);
		AppDriver.run(100);
		pages.findViewById(R.id.viewpager__start).performClick();
		AppDriver.waitFor(IndexActivity.class);
		assertTrue(pages.isFinishing());
	}

	/** The login dialog: no number, a wrong password, the right one; then logout from the side menu. */
	@Test
	public void loginFromTheDialogAndLogoutFromTheSideMenu() throws Exception {
		IndexActivity home = AppDriver.startAndLogin("", AppDriver.PASSWORD);
		// An empty number is refused at once with the info_input toast, and the login dialog stays
		// open for the next try.
		assertEquals(home.getString(R.string.info_input), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		AppDriver.login(home, AppDriver.NUMBER, "654321");
		AppDriver.waitUntil(() -> "帐号或者密码输入错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
		// A wrong password leaves the shared login flag false and the login button shown.
		assertFalse(HandheldContext.isLoggedIn);
		assertEquals(View.VISIBLE, home.findViewById(R.id.n_denglu).getVisibility());

		AppDriver.login(home, AppDriver.NUMBER, AppDriver.PASSWORD);
		AppDriver.waitUntil(() -> HandheldContext.isLoggedIn, 20000);
		TextView logo = (TextView) home.findViewById(R.id.main_logotextview);
		// Once logged in, the logo greets the number and the login button is gone.
		assertEquals("尊敬的客户:" + AppDriver.NUMBER, logo.getText().toString());
		assertEquals(View.GONE, home.findViewById(R.id.n_denglu).getVisibility());

		home.findViewById(R.id.zhucaidan).performClick();
		// The side menu item tagged 5 logs out at once, clearing the greeting and showing the
		// login button again.
		home.findViewById(R.id.textRadioGroup).findViewWithTag("5").performClick();
		assertFalse(HandheldContext.isLoggedIn);
		assertEquals("", logo.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.n_denglu).getVisibility());
	}

	/** The menu key toggles the bottom menu: recommend opens the e-store ranking; share wants a login, then asks the server. */
	@Test
	public void menuKeyTogglesTheBottomMenu() throws Exception {
		IndexActivity home = AppDriver.startHome();
		menuKey(home);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		GridView grid = (GridView) menu.getContentView().findViewById(R.id.menu_grid);
		// The menu has four entries. Items 1 and 2 are used below.
		assertEquals(4, grid.getAdapter().getCount());
		menuKey(home);
		assertFalse(menu.isShowing());

		menuKey(home);
		// A null view is passed with position 1. The menu closes, and the e-store ranking page is
		// the next activity started.
		grid.performItemClick(null, 1, 1);
		assertFalse(menu.isShowing());
		assertEquals(EStoreRankingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		menuKey(home);
		// Logged out, item 2 only shows the menu_login_first toast.
		grid.performItemClick(null, 2, 2);
		assertEquals(home.getString(R.string.menu_login_first), ShadowToast.getTextOfLatestToast());

		AppDriver.login(home, AppDriver.NUMBER, AppDriver.PASSWORD);
		AppDriver.waitUntil(() -> HandheldContext.isLoggedIn, 20000);
		menuKey(home);
		grid.performItemClick(null, 2, 2);
		// After login, the same item leads to AlertDialogActivity.
		AppDriver.waitFor(AlertDialogActivity.class);
	}

	static void menuKey(IndexActivity home) {
		// Calls onKeyDown directly with a menu key-down event. Each call flips the bottom menu
		// between shown and hidden.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	static java.util.List<Intent> broadcasts() {
		// Every broadcast intent the application has sent, as Robolectric records them.
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
	}
}
