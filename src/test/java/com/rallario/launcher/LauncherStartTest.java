/*
 * Checks the launcher's first start and a second start against both the database and the views.
 * After the test apps are installed and the home screen is started, it counts rows in launcher.db
 * tables, reads the titles on the first workspace page and in the dock, and checks that a system
 * wallpaper bitmap was set. It then destroys the activity and starts a new one, and expects the
 * first page and the row counts to be unchanged.
 */
package com.rallario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;

import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.rallario.launcher.itemview.FolderIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** H1: the first start loads the default workspace into launcher.db and the home screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

	@Test
	public void firstStartLoadsDefaultWorkspaceAndShowsIt() {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();

		// The file is opened read-only straight from disk, so the counts come from what was
		// written rather than from the launcher's model. It is closed before the second start.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(launcher.getDatabasePath("launcher.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		assertEquals(3, DatabaseUtils.queryNumEntries(db, "desk_screens"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "desk_dock_screens"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "desk_folders"));
		assertEquals(3, DatabaseUtils.queryNumEntries(db, "desk_apps", "folder_id > 0"));
		assertEquals(4, DatabaseUtils.queryNumEntries(db, "desk_apps", "container = -1000 AND folder_id <= 0"));
		assertEquals(4, DatabaseUtils.queryNumEntries(db, "desk_apps", "container = -1001"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "desk_ace_shortcuts"));
		db.close();

		ViewGroup page = (ViewGroup) launcher.getWorkspace().getChildAt(0);
		assertEquals(Arrays.asList("Folder", "Settings", "Calculator", "Gallery", "Browser"), Fingers.titles(page));
		assertTrue(page.getChildAt(0) instanceof FolderIcon);
		assertEquals(Arrays.asList("Phone", "Contacts", "App drawer", "Messaging", "Browser"),
				Fingers.titles(launcher.findViewById(R.id.dock_bar)));
		// the first run also sets the current theme's wallpaper
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);

		// a later start shows what launcher.db holds and loads no defaults again
		controller.pause().stop().destroy();
		Launcher again = TestApps.startLauncher().get();
		page = (ViewGroup) again.getWorkspace().getChildAt(0);
		assertEquals(Arrays.asList("Folder", "Settings", "Calculator", "Gallery", "Browser"), Fingers.titles(page));
		db = SQLiteDatabase.openDatabase(launcher.getDatabasePath("launcher.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		assertEquals(3, DatabaseUtils.queryNumEntries(db, "desk_screens"));
		// The 11 matches the first run's desk_apps counts of 3 + 4 + 4, so a repeated default load
		// would show up as a larger number.
		assertEquals(11, DatabaseUtils.queryNumEntries(db, "desk_apps"));
		db.close();
	}
}
