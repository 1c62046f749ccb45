/*
 * Fills the Robolectric package manager with launchable apps, then starts the Launcher and waits
 * for its model to load. install() registers every row of APPS, while install(package, class,
 * label) adds or relabels a single app on its own. startLauncher and idle both alternate running
 * the main looper with short real sleeps, so work from background threads can reach the UI thread.
 */
package com.rallario.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** The host's part for tests and the runner: launchable apps in the package manager, and the home screen started. */
public final class TestApps {

	/** package, activity, label: the apps of the default workspace and a few more for the drawer. */
	public static final String[][] APPS = {
			{ "com.android.settings", "com.android.settings.Settings", "Settings" },
			{ "com.android.calculator2", "com.android.calculator2.Calculator", "Calculator" },
			{ "com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity", "Gallery" },
			{ "com.android.deskclock", "com.android.deskclock.DeskClock", "Clock" },
			{ "com.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar" },
			{ "com.android.music", "com.android.music.MusicBrowserActivity", "Music" },
			{ "com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone" },
			{ "com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts" },
			{ "com.android.mms", "com.android.mms.ui.ConversationList", "Messaging" },
			{ "com.android.browser", "com.android.browser.BrowserActivity", "Browser" },
			{ "com.example.notes", "com.example.notes.NotesActivity", "Notes" },
			{ "com.example.weather", "com.example.weather.WeatherActivity", "Weather" } };

	public static void install() {
		for (String[] app : APPS) {
			install(app[0], app[1], app[2]);
		}
	}

	/**
	 * Builds a package, its application info and one exported activity. All carry the label as
	 * nonLocalizedLabel, so no resources are needed. A MAIN/LAUNCHER filter is attached so that
	 * launcher queries return the activity. Calling it again for an installed package updates its
	 * entries, which is how ReturnAndConfigTest changes a label.
	 */
	public static void install(String packageName, String className, String label) {
		Context context = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(context.getPackageManager());
		ApplicationInfo appInfo = new ApplicationInfo();
		appInfo.packageName = packageName;
		appInfo.name = label;
		appInfo.nonLocalizedLabel = label;
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = packageName;
		activity.name = className;
		activity.nonLocalizedLabel = label;
		activity.applicationInfo = appInfo;
		activity.exported = true;
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		packageInfo.applicationInfo = appInfo;
		pm.installPackage(packageInfo);
		pm.addOrUpdateActivity(activity);
		ComponentName component = new ComponentName(packageName, className);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(component, filter);
	}

	/** Starts the home screen as the system does (MAIN/HOME) and lets its loader finish. */
	public static ActivityController<Launcher> startLauncher() {
		// The explicit class name together with the MAIN action and HOME category mirrors how the
		// system starts a home screen.
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
				.setClassName(RuntimeEnvironment.getApplication(), Launcher.class.getName());
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
		// Runs up to 100 rounds of idle, each roughly half a second of sleeps, until both the
		// workspace load and the all-apps load report done. After about 50 seconds the loop stops
		// without failing.
		for (int i = 0; i < 100 && !(Launcher.getModel().isWorkspaceLoaded() && Launcher.getModel().isAllAppsLoaded()); i++) {
			idle();
		}
		// One more round after both flags are true lets any UI work the loaders posted afterwards
		// reach the views.
		idle();
		return controller;
	}

	/** Runs the main looper while the background loaders (real threads in PAUSED looper mode) finish. */
	public static void idle() {
		// Ten rounds of running queued main-looper tasks and sleeping 50 ms give other threads
		// about 500 ms of wall time to post results. The last idle runs whatever arrived during
		// the final sleep. An interrupt ends the wait early and skips that last idle.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
