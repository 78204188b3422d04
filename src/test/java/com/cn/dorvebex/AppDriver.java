package com.cn.dorvebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.cn.dorvebex.context.HandheldContext;
import com.cn.dorvebex.parent.ParentActivity;
import com.cn.dorvebex.stub.BackendServer;
import com.cn.dorvebex.ui.index.FrameActivity;
import com.cn.dorvebex.ui.index.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start command: starts the backend replacement, launches
 * MainActivity under Robolectric, and then does what the Android system would: creates the services
 * the app starts and launches the activities it starts, while the main looper and the app's
 * background threads run. Each start or launch begins as a new process would: the previous
 * test's services, activities and the app's static state are gone.
 */
public final class AppDriver {

	public static final String NUMBER = "18912345678";
	public static final String PASSWORD = "123456";
	/** MainActivity.recommendKey: the version whose what's-new pages were seen. */
	public static final String WHATS_NEW = "com.telecom.sc.housekeeper.check.recommon2";

	private static final Map<String, Service> services = new HashMap<String, Service>();
	private static final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();

	/** The classes whose statics hold the process's state (login, session, shares...). */
	private static final Class<?>[] PROCESS_STATE = { HandheldContext.class, IndexActivity.class, MainActivity.class,
			ParentActivity.class, LoginActivity.class, com.cn.dorvebex.bean.SharedItems.class,
			com.cn.dorvebex.receiver.SendMsgResultReceiver.class, com.cn.dorvebex.ui.know.LaskActivity.class,
			com.cn.dorvebex.ui.myserver.MyServerActivity.class, com.cn.dorvebex.ui.index.AlertDialogActivity.class,
			com.cn.dorvebex.ui.business.below.OptionalPackageActivitySecond.class };
	private static Map<Field, Object> initialState;
	private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "AppDriver watchdog");
		thread.setDaemon(true);
		return thread;
	});

	private AppDriver() {
	}

	/** Starts the backend replacement and launches the app as its launcher icon would. */
	public static MainActivity start() throws Exception {
		endProcess();
		BackendServer.start();
		return launch();
	}

	/** Starts as on any run after the first (the what's-new pages seen): the start ends on the home screen. */
	public static IndexActivity startHome() throws Exception {
		seenWhatsNew();
		start();
		return waitFor(IndexActivity.class);
	}

	/** The what's-new pages of this version count as seen, so the start goes straight home. */
	public static void seenWhatsNew() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(WHATS_NEW, Integer.MAX_VALUE).commit();
	}

	/** Launches the app on the backend replacement as it stands (started, its data perhaps changed). */
	public static MainActivity launch() throws Exception {
		endProcess();
		// Android 15's ActivityThread asks the SDK sandbox about each activity an ActivityGroup (the
		// tab frame) starts, which Robolectric's package manager cannot answer; the flag turns that off.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		return started(Robolectric.buildActivity(MainActivity.class).setup()).get();
	}

	/**
	 * What ending the process would do to the previous test's app, which shares this JVM: its
	 * services stop (MainService's thread ends; a task it is running finishes, since it holds the
	 * queue's lock, and the queue is emptied), late replies land on its own screens, its activities
	 * are destroyed and the app's statics return to their initial values.
	 */
	private static void endProcess() throws Exception {
		for (Service service : services.values()) {
			try {
				service.onDestroy();
			} catch (RuntimeException e) {
				// a service of the ended test may not stop cleanly in this one's context
			}
		}
		services.clear();
		synchronized (HandheldContext.items) {
			HandheldContext.items.clear();
		}
		drainMainLooper();
		for (int i = activities.size() - 1; i >= 0; i--) {
			try {
				activities.get(i).destroy();
			} catch (Throwable e) {
				// already destroyed, or its teardown needs the ended test's context
			}
		}
		activities.clear();
		drainMainLooper();
		if (initialState == null) {
			initialState = new HashMap<Field, Object>();
			for (Class<?> type : PROCESS_STATE) {
				for (Field field : type.getDeclaredFields()) {
					int mod = field.getModifiers();
					// the Application's context and handler are set anew by each test's Application
					if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() != Context.class
							&& field.getType() != Handler.class) {
						field.setAccessible(true);
						initialState.put(field, field.get(null));
					}
				}
			}
		}
		for (Map.Entry<Field, Object> entry : initialState.entrySet()) {
			entry.getKey().set(null, entry.getValue());
			if (entry.getValue() instanceof Collection) {
				((Collection<?>) entry.getValue()).clear();
			}
		}
	}

	/** Runs the messages already posted to the main looper, whatever they throw. */
	private static void drainMainLooper() {
		for (int i = 0; i < 20; i++) {
			try {
				idle(0);
				return;
			} catch (Throwable e) {
				// a reply for a screen of the ended test
			}
		}
	}

	/**
	 * Runs the main looper's tasks due within the time. A task that re-posts itself for the same
	 * moment keeps it from ever idling: after a minute a watchdog stops this thread's work there, so
	 * the test fails instead of hanging.
	 */
	private static void idle(long millis) {
		final Thread main = Thread.currentThread();
		ScheduledFuture<?> stuck = WATCHDOG.schedule(() -> main.stop(), 60, TimeUnit.SECONDS);
		try {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
		} catch (ThreadDeath e) {
			throw new AssertionError("the main looper never idles; screen " + describe());
		} finally {
			stuck.cancel(false);
		}
	}

	/**
	 * Takes an activity launched into the list. The home screen's banner timer flings its endless
	 * Gallery every 10 s, and under Robolectric's paused clock a fling never settles, so the main
	 * looper would never idle again: the timer stops.
	 */
	private static <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
		activities.add(controller);
		if (controller.get() instanceof IndexActivity) {
			((Timer) ReflectionHelpers.getField(controller.get(), "bannerTimer")).cancel();
		}
		return controller;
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
		idle(100);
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
			started(Robolectric.buildActivity(type, intent).setup());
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
	public static IndexActivity startAndLogin(String number, String password) throws Exception {
		IndexActivity home = startHome();
		login(home, number, password);
		return home;
	}

	/** From the start to the home screen, logged in with the account. */
	public static IndexActivity home(String number, String password) throws Exception {
		IndexActivity home = startAndLogin(number, password);
		waitUntil(() -> HandheldContext.isLoggedIn, 20000);
		return home;
	}

	/** From the start to the home screen, logged in with the test account. */
	public static IndexActivity home() throws Exception {
		return home(NUMBER, PASSWORD);
	}

	/** Opens the home screen's login dialog, types the number and password and taps its login button. */
	public static void login(IndexActivity home, String number, String password) {
		home.findViewById(R.id.n_denglu).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.login_zhanghao)).setText(number);
		((TextView) dialog.findViewById(R.id.login_password)).setText(password);
		dialog.findViewById(R.id.login_denglu).performClick();
	}

	/** The page the tab frame on top shows, or null. */
	public static Activity page() {
		Activity top = current();
		return top instanceof FrameActivity ? ((FrameActivity) top).getLocalActivityManager().getCurrentActivity() : null;
	}

	/** Runs the app until the tab frame on top shows a page of the class, and a little after; returns it. */
	public static <T extends Activity> T page(final Class<T> type) throws Exception {
		waitUntil(() -> type.isInstance(page()), 20000);
		run(300);
		return type.cast(page());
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
