package com.cn.dorvebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.dorvebex.stub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start command: starts the backend replacement, launches
 * MainActivity under Robolectric, and then does what the Android system would: creates the services
 * the app starts and launches the activities it starts, while the main looper and the app's
 * background threads run.
 */
public final class AppDriver {

	public static final String NUMBER = "18912345678";
	public static final String PASSWORD = "123456";

	private static final Map<String, Service> services = new HashMap<String, Service>();
	private static final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();

	private AppDriver() {
	}

	/** Starts the backend replacement and launches the app as its launcher icon would. */
	public static MainActivity start() throws Exception {
		BackendServer.start();
		return launch();
	}

	/** Launches the app on the backend replacement as it stands (started, its data perhaps changed). */
	public static MainActivity launch() throws Exception {
		services.clear();
		activities.clear();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activities.add(controller);
		return controller.get();
	}

	/** Runs the app until the condition holds; fails after the timeout. */
	public static void waitUntil(BooleanSupplier condition, long millis) throws Exception {
		long deadline = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out; screen " + describe());
			}
			step();
		}
	}

	/** Runs the app until an activity of the class is on top, and returns it. */
	public static <T extends Activity> T waitFor(final Class<T> type) throws Exception {
		waitUntil(() -> type.isInstance(current()), 20000);
		return type.cast(current());
	}

	/** Runs the app for a while (main looper and delayed messages up to the given time). */
	public static void run(long millis) throws Exception {
		long deadline = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < deadline) {
			step();
		}
	}

	/** One round: due main-looper work, then the services and activities the app has started. */
	public static void step() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			Service service = services.get(name);
			if (service == null) {
				service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
				services.put(name, service);
			}
			service.onStartCommand(intent, 0, 1);
		}
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			if (intent.getComponent() == null) {
				continue;
			}
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			activities.add(Robolectric.buildActivity(type, intent).setup());
		}
		Thread.sleep(10);
	}

	/** The activity on top: the last one launched that is not finishing. */
	public static Activity current() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i).get();
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				return activity;
			}
		}
		return null;
	}

	/** Goes from the start to the home screen, opens the login dialog and logs in. */
	public static Activity startAndLogin(String number, String password) throws Exception {
		start();
		Activity home = waitFor(com.cn.dorvebex.ui.index.IndexActivity.class);
		home.findViewById(R.id.n_denglu).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.login_zhanghao)).setText(number);
		((TextView) dialog.findViewById(R.id.login_password)).setText(password);
		dialog.findViewById(R.id.login_denglu).performClick();
		return home;
	}

	/** The texts shown: the top activity's visible text views, then those of a showing dialog, then the last toast. */
	public static String describe() {
		Activity activity = current();
		StringBuilder sb = new StringBuilder(activity == null ? "(none)" : activity.getClass().getSimpleName());
		if (activity != null) {
			texts(activity.getWindow().getDecorView(), sb);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			sb.append("\n[dialog]");
			texts(dialog.getWindow().getDecorView(), sb);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			sb.append("\n[toast] ").append(ShadowToast.getTextOfLatestToast());
		}
		return sb.toString();
	}

	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		texts(view, sb);
		return sb.toString();
	}

	private static void texts(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), sb);
			}
		}
	}
}
