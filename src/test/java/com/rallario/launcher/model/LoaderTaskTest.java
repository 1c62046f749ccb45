/*
 * Seeds the launcher's drawer_apps table before the launcher starts, then checks that the first
 * load reconciled those rows with the package manager's launchable activities. A stored app that
 * is still installed keeps its hidden flag, a stored app that is not installed loses its row, each
 * other launchable app gains a row, and no component is stored twice. The helper row builds one
 * table row in the column layout the test writes, and PackageChangesTest.drawer reads the drawer's
 * titles.
 */
package com.rallario.launcher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.content.LauncherDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** LoaderTask's reconcile of the stored drawer apps with the package manager's launchable apps. */
@RunWith(RobolectricTestRunner.class)
public class LoaderTaskTest {

	@Test
	public void storedAppsStillInstalledKeepTheirStateNewOnesAreAddedAndMissingOnesDropped() {
		TestApps.install();
		// The same handle is queried again after the launcher has run, so the counts below see
		// what the load wrote.
		SQLiteDatabase db = new LauncherDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Notes is stored hidden and also belongs to the installed test apps; Gone has a row but
		// no installed package.
		db.insert("drawer_apps", null, row("com.example.notes", "com.example.notes.NotesActivity", "Notes", true));
		db.insert("drawer_apps", null, row("com.example.gone", "com.example.gone.GoneActivity", "Gone", false));

		// The launcher starts only after both inserts, so its first load meets these rows.
		Launcher launcher = TestApps.startLauncher().get();

		List<String> drawer = PackageChangesTest.drawer(launcher);
		assertFalse(drawer.contains("Gone"));
		assertFalse("a hidden app stays hidden", drawer.contains("Notes"));
		assertTrue(drawer.contains("Weather"));
		// For example, if APPS held 5 apps, 7 rows are expected.
		int launchable = TestApps.APPS.length + 2; // and the launcher and its theme store
		assertEquals(launchable, DatabaseUtils.queryNumEntries(db, "drawer_apps"));
		// flattenToString writes "package/class", so a package prefix plus "/%" matches any of
		// that package's components.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "drawer_apps", "component_name LIKE 'com.example.gone/%'"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "drawer_apps",
				"component_name LIKE 'com.example.notes/%' AND is_hide = 1"));
		// A distinct count equal to the plain count means no component_name repeats.
		Cursor ids = db.rawQuery("SELECT COUNT(DISTINCT component_name) FROM drawer_apps", null);
		ids.moveToFirst();
		assertEquals("no app twice", launchable, ids.getInt(0));
		ids.close();
		db.close();
	}

	/**
	 * Stores a MAIN/LAUNCHER intent for the component as its URI string, with position and folder
	 * 0.
	 */
	static ContentValues row(String packageName, String className, String title, boolean hidden) {
		ComponentName component = new ComponentName(packageName, className);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		ContentValues values = new ContentValues();
		values.put("intent", intent.toUri(0));
		values.put("component_name", component.flattenToString());
		values.put("title", title);
		values.put("is_hide", hidden ? 1 : 0);
		values.put("position", 0);
		values.put("folder_id", 0);
		return values;
	}
}
