/*
 * Sends the system's package broadcasts to a running launcher and checks that the drawer, the home
 * pages and the desk_apps and drawer_apps tables of launcher.db follow each one. Every change is
 * made first in the shadow package manager and then announced through broadcast, which idles so
 * the model's work is done before the checks. drawer, page and rows read back the three places,
 * and rows opens its own read-only connection for each count. The tests cover added, removed,
 * changed, replaced, unmounted and remounted packages.
 */
package com.rallario.launcher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** H13: the system's package broadcasts reach the model; the drawer, the home screen and launcher.db follow. */
@RunWith(RobolectricTestRunner.class)
public class PackageChangesTest {

	@Test
	public void addedRemovedAndChangedPackagesShowInTheDrawerAndOnTheHomeScreen() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();

		// The activity must be installed before the broadcast, because the model finds the new app
		// through the package manager.
		TestApps.install("com.example.maps", "com.example.maps.MapsActivity", "Maps");
		broadcast(launcher, Intent.ACTION_PACKAGE_ADDED, "com.example.maps", false);
		assertTrue(drawer(launcher).contains("Maps"));
		assertEquals(1, rows(launcher, "drawer_apps", "component_name LIKE 'com.example.maps/%'"));

		// the recommended "Browser" of the default workspace becomes the app once it is installed
		TestApps.install("com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome");
		// After this broadcast, the Browser item on page 0 must start the Chrome component.
		broadcast(launcher, Intent.ACTION_PACKAGE_ADDED, "com.android.chrome", false);
		shadowOf(launcher).clearNextStartedActivities(); // the first start's intro guide
		Fingers.find(page(launcher, 0), "Browser").performClick();
		assertEquals(new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main"),
				shadowOf(launcher).getNextStartedActivity().getComponent());
		// After the install, no desk_apps row has item_type 2.
		assertEquals(0, rows(launcher, "desk_apps", "item_type = 2"));

		// The package is deleted before REMOVED is sent, so nothing the model queries still finds
		// it.
		shadowOf(launcher.getPackageManager()).deletePackage("com.android.settings");
		broadcast(launcher, Intent.ACTION_PACKAGE_REMOVED, "com.android.settings", false);
		assertFalse(drawer(launcher).contains("Settings"));
		// Fingers.find gives null when no view under the page shows the text.
		assertEquals(null, Fingers.find(page(launcher, 0), "Settings"));
		assertEquals(0, rows(launcher, "desk_apps", "component_name LIKE 'com.android.settings/%'"));
		assertEquals(0, rows(launcher, "drawer_apps", "component_name LIKE 'com.android.settings/%'"));

		// The calculator is reinstalled under a new label, and CHANGED must replace the drawer's
		// old "Calculator" title with "Calc".
		TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calc");
		broadcast(launcher, Intent.ACTION_PACKAGE_CHANGED, "com.android.calculator2", false);
		assertTrue(drawer(launcher).contains("Calc"));
		assertFalse(drawer(launcher).contains("Calculator"));
	}

	/**
	 * PackageChangeTask's cases: a replace (REMOVED then ADDED, both replacing) is an update that keeps the items;
	 * an unmounted card takes the views off the pages but keeps the rows, and they come back when it is mounted;
	 * a changed package left without a launchable activity leaves the drawer.
	 */
	@Test
	public void replaceKeepsItemsUnmountedCardHidesThemUntilMountedAndAChangeWithoutActivityDropsThem() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();
		int drawerSize = drawer(launcher).size();

		// Both broadcasts carry EXTRA_REPLACING as true, so this pair counts as an update: the
		// icon, the drawer size and the desk row stay unchanged.
		broadcast(launcher, Intent.ACTION_PACKAGE_REMOVED, "com.android.calculator2", true);
		broadcast(launcher, Intent.ACTION_PACKAGE_ADDED, "com.android.calculator2", true);
		assertTrue(Fingers.find(page(launcher, 0), "Calculator") != null);
		assertEquals(drawerSize, drawer(launcher).size());
		assertEquals(1, rows(launcher, "desk_apps", "component_name LIKE 'com.android.calculator2/%'"));

		// The unmount and mount broadcasts name their packages in EXTRA_CHANGED_PACKAGE_LIST, not
		// in the data URI.
		String[] card = { "com.android.gallery3d" };
		launcher.sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE).putExtra(
				Intent.EXTRA_CHANGED_PACKAGE_LIST, card));
		TestApps.idle();
		assertEquals(null, Fingers.find(page(launcher, 0), "Gallery"));
		// The view is gone but the row stays, so the icon can come back on mount.
		assertEquals(1, rows(launcher, "desk_apps", "component_name LIKE 'com.android.gallery3d/%'"));
		launcher.sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE).putExtra(
				Intent.EXTRA_CHANGED_PACKAGE_LIST, card));
		TestApps.idle();
		TestApps.idle();
		assertTrue(Fingers.find(page(launcher, 0), "Gallery") != null);
		assertEquals(drawerSize, drawer(launcher).size());

		// The package stays installed but loses its only launchable activity.
		shadowOf(launcher.getPackageManager()).removeActivity(new ComponentName("com.example.notes", "com.example.notes.NotesActivity"));
		broadcast(launcher, Intent.ACTION_PACKAGE_CHANGED, "com.example.notes", false);
		assertFalse(drawer(launcher).contains("Notes"));
	}

	/**
	 * The package name travels in the data URI with the "package:" scheme, the same form the
	 * system's package broadcasts use.
	 */
	static void broadcast(Launcher launcher, String action, String packageName, boolean replacing) {
		launcher.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)).putExtra(Intent.EXTRA_REPLACING,
				replacing));
		TestApps.idle();
	}

	static List<String> drawer(Launcher launcher) {
		return Fingers.items(launcher.getAllAppsHolder().getAllAppsWorkspace());
	}

	static View page(Launcher launcher, int index) {
		return launcher.getWorkspace().getChildAt(index);
	}

	/**
	 * A null selection would count the whole table; the connection is closed in finally even when
	 * the query throws.
	 */
	static long rows(Launcher launcher, String table, String where) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(launcher.getDatabasePath("launcher.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.queryNumEntries(db, table, where);
		} finally {
			db.close();
		}
	}
}
