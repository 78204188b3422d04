/*
 * Checks the app's background work: the update offer at start and the download it hands to the
 * installer, and the home-screen widget's login, figures, refresh alarm and removal. It also
 * checks two services that store their results. offer starts the app with a newer version in the
 * server data and returns the offer dialog. addWidget creates one widget and sends it the enable
 * broadcast, and shown reads that widget's texts. Each case is steered by editing the server data
 * through UserSupport.server and BackendServer.
 */
package com.cn.dorvebex.user;

import static com.cn.dorvebex.AppDriver.home;
import static com.cn.dorvebex.user.UserSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.dorvebex.AppDriver;
import com.cn.dorvebex.ForgetPasswordActivity;
import com.cn.dorvebex.R;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.service.ApplyUpdateService;
import com.cn.dorvebex.service.CheckShareResultService;
import com.cn.dorvebex.stub.BackendServer;
import com.cn.dorvebex.ui.index.IndexActivity;
import com.cn.dorvebex.widget.ChinaTelAppWidget;
import com.cn.dorvebex.widget.ChinaTelAppWidgetLoginActivity;
import com.cn.dorvebex.widget.ChinaTelUpdateTimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The background jobs: the update offer and download, the home-screen widget, the server-time and share-result services. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * The Robolectric application. It gives the system services, the preferences, and the shadow
	 * that records started and stopped services and activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** The start with a newer version on the server; returns the offer dialog. */
	private Dialog offer(String forced) throws Exception {
		AppDriver.seenWhatsNew();
		// Creates the external storage directory so that it exists before the download runs.
		Environment.getExternalStorageDirectory().mkdirs();
		AppDriver.start();
		// forced is the string stored as enforceUpgraed. The tests pass false and true to get the
		// two offers, whose buttons they compare.
		UserSupport.server().data("upgrade").put("vesionId", "2.0").put("enforceUpgraed", forced);
		// The offer is the dialog that has a view with id yes. Dialogs without one are passed
		// over.
		AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null, 20000);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void optionalUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
		Dialog offer = offer("false");
		offer.findViewById(R.id.yes).performClick();
		// Polls for up to 20000 ms of wall time, and each pass advances the main looper by 100 ms.
		long deadline = System.currentTimeMillis() + 20000;
		Intent install = null;
		while (install == null && System.currentTimeMillis() < deadline) { // the main looper only: AppDriver would take the intent
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// peekNextStartedActivity leaves the intent in the queue instead of taking it.
			install = shadowOf(app).peekNextStartedActivity();
			// The short sleep gives the download time to progress between looper passes.
			Thread.sleep(10);
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// 307200 bytes, which is 300 × 1024, is the downloaded file's size. The progress bar's max
		// and progress must both equal it, showing that the download ran to the end.
		assertEquals(307200, apk.length());
		ProgressBar bar = (ProgressBar) offer.findViewById(R.id.down_pb);
		assertEquals(307200, bar.getMax());
		assertEquals(307200, bar.getProgress());
		toast("文件下载完成");
	}

	@Test
	public void optionalUpdateCancelledGoesHome() throws Exception {
		Dialog offer = offer("false");
		// An optional offer labels its no button 取消, and pressing it lets the start chain reach
		// home.
		assertEquals("取消", ((Button) offer.findViewById(R.id.no)).getText().toString());
		offer.findViewById(R.id.no).performClick();
		AppDriver.waitFor(IndexActivity.class);
	}

	@Test
	public void forcedUpdateClosedEndsTheApp() throws Exception {
		Dialog offer = offer("true");
		Button close = (Button) offer.findViewById(R.id.no);
		// A forced offer labels the same button 强制关闭. Pressing it leaves no current activity after
		// a 300 ms run.
		assertEquals("强制关闭", close.getText().toString());
		close.performClick();
		AppDriver.run(300);
		assertNull(AppDriver.current());
	}

	/** Adds the widget as a launcher would: enabled, then its first update. */
	private ShadowAppWidgetManager addWidget() throws Exception {
		// Installs the widget manager shadow for the app through WidgetHostStandIn, then creates
		// one widget of the app's provider with the widget layout.
		ShadowAppWidgetManager widgets = WidgetHostStandIn.install(app);
		int id = widgets.createWidget(ChinaTelAppWidget.class, R.layout.appwidget_layout);
		// The provider gets the enable broadcast through onReceive, as the system would deliver
		// it.
		widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		return widgets;
	}

	private static String shown(ShadowAppWidgetManager widgets) {
		// Reads every text in the views of widget id 1, the id under which the tests read the one
		// widget they add.
		return AppDriver.texts(widgets.getViewFor(1));
	}

	@Test
	public void widgetLogsInByImsiShowsFiguresRefreshesAndIsRemoved() throws Exception {
		// A known subscriber id makes the widget log in on its own. The first text shown says so,
		// before the figures arrive.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460030912345678");
		AppDriver.startHome();
		ShadowAppWidgetManager widgets = addWidget();
		assertTrue(shown(widgets), shown(widgets).contains("正在自动登录"));
		AppDriver.waitUntil(() -> shown(widgets).contains("余额:58.30元"), 20000);
		String text = shown(widgets);
		// The widget text must also contain the current two-digit hour of day.
		assertTrue(text, text.contains("亲爱的18912345678您好") && text.contains("已使用:36.20元")
				&& text.contains("总流量:1024.00MB 已使用:307.20MB") && text.contains("您当前可用积分1260分")
				&& text.contains(new SimpleDateFormat("HH").format(new Date())));
		// the refresh alarm: new figures on the server, then the alarm goes off
		UserSupport.server().account(AppDriver.NUMBER).put("balance", "20.00");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		AppDriver.waitUntil(() -> alarms.peekNextScheduledAlarm() != null, 20000);
		// The next alarm must be set for 180 × 60000 = 10,800,000 ms, three hours from now, with a
		// 5000 ms tolerance.
		assertEquals(180 * 60000, alarms.peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis(), 5000);
		// Sending the alarm's PendingIntent makes the alarm go off, after which the widget must
		// show the new 20.00 balance.
		alarms.getNextScheduledAlarm().operation.send();
		AppDriver.waitUntil(() -> shown(widgets).contains("余额:20.00元"), 20000);
		// removed
		AppWidgetProvider provider = widgets.getAppWidgetProviderFor(1);
		provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		// Disabling the widget stops ChinaTelUpdateTimeService and leaves the widget's login
		// preferences file empty.
		assertEquals(ChinaTelUpdateTimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(app.getSharedPreferences("com.telecom.sc.housekeeper.main.widget.ChinaTelAppWidgetLoginActivity", 0).getAll().isEmpty());
	}

	@Test
	public void widgetLoginScreenChecksThePassword() throws Exception {
		home();
		ShadowAppWidgetManager widgets = addWidget(); // no SIM known: the login view
		// With no subscriber id set, the widget shows its login layout instead of figures.
		AppDriver.waitUntil(() -> widgets.getViewFor(1).findViewById(R.id.loginlayout).getVisibility() == android.view.View.VISIBLE, 20000);
		widgets.getViewFor(1).findViewById(R.id.login).performClick();
		ChinaTelAppWidgetLoginActivity login = AppDriver.waitFor(ChinaTelAppWidgetLoginActivity.class);
		((TextView) login.findViewById(R.id.userNameId)).setText("13312340000");
		((TextView) login.findViewById(R.id.passwordId)).setText("12345");
		// A 5-digit password is refused by the screen itself. 123456 is then refused as wrong, and
		// 654321 succeeds.
		login.findViewById(R.id.clickLoginId).performClick();
		toast("服务密码不能少于6位");
		((TextView) login.findViewById(R.id.passwordId)).setText("123456");
		login.findViewById(R.id.clickLoginId).performClick();
		toast("用户名或密码错误");
		((TextView) login.findViewById(R.id.passwordId)).setText("654321");
		login.findViewById(R.id.clickLoginId).performClick();
		// A successful login puts this number's figures on the widget and closes the login screen.
		AppDriver.waitUntil(() -> shown(widgets).contains("亲爱的13312340000您好"), 20000);
		assertTrue(shown(widgets), shown(widgets).contains("总流量:600分钟 已使用:125分钟"));
		assertTrue(login.isFinishing());
		// The forgot-password link still opens its page from the finishing login screen.
		login.findViewById(R.id.forgetPwdId).performClick();
		AppDriver.waitFor(ForgetPasswordActivity.class);
	}

	@Test
	public void serverTimeServiceStoresTheTime() throws Exception {
		BackendServer.start();
		// Cleared first so that the wait below can only end on a value the service stores.
		HandheldContext.systemTime = "";
		app.startService(new Intent(app, ApplyUpdateService.class));
		AppDriver.waitUntil(() -> !HandheldContext.systemTime.isEmpty(), 20000);
		// The stored time must begin with today's date in yyyy-MM-dd form.
		assertTrue(HandheldContext.systemTime, HandheldContext.systemTime.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
	}

	@Test
	public void shareResultServiceReportsTheLogin() throws Exception {
		home();
		app.startService(new Intent(app, CheckShareResultService.class));
		// The wait ends once the key share_result exists in the default preferences. Its value
		// must then be true.
		AppDriver.waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("share_result"), 20000);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("share_result", false));
		// The server's data holds the reported login, and the first loginStates entry names this
		// number.
		assertEquals(AppDriver.NUMBER, UserSupport.server().data("user").getJSONArray("loginStates").getJSONObject(0).getString("loginNum"));
	}
}
