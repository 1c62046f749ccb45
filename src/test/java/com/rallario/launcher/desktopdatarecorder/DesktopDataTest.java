/*
 * Tests importing another launcher's desktop, and backup, restore and reset of launcher.db and the
 * app's preferences. A small content provider registered under the stock launcher's authority
 * serves fixed favorites rows to the import, which runs once through the preferences dialog and
 * once through DesktopImporter directly. Backup and restore are judged by a dump of every table
 * and a copy of the preference map, reset by a summary of where home-screen items sit. dump and
 * layout both build strings from Fingers.rows, which ends each row with ";".
 */
package com.rallario.launcher.desktopdatarecorder;

import static com.rallario.launcher.Fingers.rows;
import static com.rallario.launcher.Fingers.titles;
import static com.rallario.launcher.preference.SettingsPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.PrefActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.workspace.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** P5, the import of another launcher's desktop from the preferences; the rules of backup, restore, reset and import. */
@RunWith(RobolectricTestRunner.class)
public class DesktopDataTest {
	/**
	 * Launcher intents in URI form, as favorites rows store them, naming activities of two example
	 * packages.
	 */
	private static final String NOTES = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;component=com.example.notes/.NotesActivity;end";
	private static final String WEATHER = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;component=com.example.weather/.WeatherActivity;end";

	/** The stock launcher's favorites: _id, title, intent, itemType, container, screen, cellX, cellY. */
	public static final class StockLauncherFavorites extends ContentProvider {
		/**
		 * Set by stockLauncher; static because the provider instance is created by Robolectric,
		 * not by the test.
		 */
		static Object[][] rows;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Every row is returned whatever the URI, projection, selection or sort, each with
			// spanX and spanY of 1.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title", "intent", "itemType", "container",
					"screen", "cellX", "cellY", "spanX", "spanY" });
			for (Object[] row : rows) {
				cursor.addRow(new Object[] { row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], 1, 1 });
			}
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The stock launcher is installed and answers for its favorites. */
	public static void stockLauncher(Object[]... rows) {
		// The rows are set before the provider is registered, so its first query already sees
		// them.
		StockLauncherFavorites.rows = rows;
		TestApps.install("com.android.launcher", "com.android.launcher2.Launcher", "Stock launcher");
		// The importer reads the favorites from this authority.
		Robolectric.setupContentProvider(StockLauncherFavorites.class, "com.android.launcher2.settings");
	}

	@Test
	public void importPutsTheOtherLaunchersDesktopOnANewHomePage() {
		Launcher launcher = home();
		// Columns: _id, title, intent, itemType, container, screen, cellX, cellY; Weather's
		// container 2 is Work's _id, so it lies inside that folder.
		stockLauncher(new Object[] { 1, "Notes", NOTES, 0, -100, 0, 1, 1 },
				new Object[] { 2, "Work", null, 2, -100, 0, 2, 1 },
				new Object[] { 3, "Weather", WEATHER, 0, 2, 0, 0, 0 },
				new Object[] { 4, "Feeds", null, 3, 2, 0, 1, 0 }); // a live folder, left out
		int pages = launcher.getWorkspace().getChildCount();
		PrefActivity preferences = preferences(launcher);
		preferences.findViewById(R.id.import_item).performClick();
		pickInDialog(0); // the only other launcher installed
		assertEquals(preferences.getString(R.string.result_copy_completed), ShadowToast.getTextOfLatestToast());

		Workspace workspace = backHome().getWorkspace();
		// Exactly one page is added, after the existing ones, so child index pages is the new
		// page.
		assertEquals(pages + 1, workspace.getChildCount());
		List<String> titles = titles(workspace.getChildAt(pages));
		// Weather is not looked for on the page, as it sits inside the Work folder.
		assertTrue(titles.toString(), titles.contains("Notes") && titles.contains("Work"));
	}

	@Test
	public void importKeepsOnlyItemsInsideThisLaunchersGrid() {
		Launcher launcher = home(); // home pages of 5 x 4
		// On a 5 x 4 grid cells run 0-4 by 0-3: Corner at (4, 3) fits, x 5 and y 4 fall outside,
		// Same cell collides with Corner, Dock (container -101) is kept despite cellX 6, and the
		// uninstalled app and the widget are dropped.
		stockLauncher(new Object[] { 1, "Corner", NOTES, 0, -100, 0, 4, 3 },
				new Object[] { 2, "Right of the grid", WEATHER, 0, -100, 0, 5, 0 },
				new Object[] { 3, "Below the grid", WEATHER, 0, -100, 0, 0, 4 },
				new Object[] { 4, "Same cell", WEATHER, 0, -100, 0, 4, 3 },
				new Object[] { 5, "Dock", WEATHER, 0, -101, 0, 6, 0 },
				new Object[] { 6, "Not installed", "#Intent;component=com.example.gone/.Main;end", 0, -100, 1, 0, 0 },
				new Object[] { 7, "Widget", null, 4, -100, 1, 1, 1 });
		LauncherInfo stock = LauncherInfo.getLauncherInfoByKey("com.android.launcher");
		new DesktopImporter(launcher).start(stock);
		List<String> kept = new ArrayList<String>();
		// Reads what the importer kept in the LauncherInfo's desktop data, not what reached the
		// database.
		for (DesktopItemRecord item : stock.getDesktopData().getAllItems()) {
			kept.add(item.title);
		}
		// Sorted, so the order the importer keeps items in does not matter.
		java.util.Collections.sort(kept);
		assertEquals("[Corner, Dock]", kept.toString());
	}

	@Test
	public void restoreGivesBackTheDatabaseAndSettingsAsBackedUp() {
		Launcher launcher = home();
		AppPreferences settings = AppComponents.getInstance().getSettings();
		// One key of each type, int, boolean, string, float and long, so restore is checked for
		// every type.
		settings.getEditor().putInt("key_drawer_rows", 6).putBoolean("pref_bool_drawer_scroll_circularly", true)
				.putString("pref_gesture_swipe_up", "open_app").putFloat("f", 0.5f).putLong("l", 7L).commit();
		DesktopDataBackup backup = new DesktopDataBackup(launcher, null);
		assertTrue(backup.backupDatabase() && backup.backupPreferences());
		String database = dump(launcher);
		// Copied, so later edits to the settings cannot change the expected map.
		Map<String, ?> preferences = new HashMap<String, Object>(settings.getAllPreferences());

		// A changed value, a removed key and an added key, so restore must undo all three kinds of
		// change.
		settings.getEditor().putInt("key_drawer_rows", 3).remove("pref_gesture_swipe_up").putString("added", "x").commit();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(launcher.getDatabasePath("launcher.db").getPath(), null, 0);
		// Dock rows are deleted and a page row added, the same two kinds of change in the
		// database.
		db.delete("desk_apps", "container = -1001", null);
		db.execSQL("INSERT INTO desk_screens (screen_id, screen_index) VALUES (99, 9)");
		db.close();
		// Without this, an edit that never reached the file would let the final comparison pass
		// trivially.
		assertFalse(database.equals(dump(launcher)));

		assertTrue(DesktopDataRestorer.restoreDatabase() && DesktopDataRestorer.restorePreferences());
		assertEquals(database, dump(launcher));
		assertEquals(preferences, settings.getAllPreferences());
	}

	@Test
	public void resetLeavesTheDefaultDesktopAndNoSettings() {
		Launcher launcher = home();
		// Taken from a fresh home screen, so it is the default layout.
		String defaults = layout(launcher);
		AppPreferences settings = AppComponents.getInstance().getSettings();
		settings.getEditor().putInt("key_drawer_rows", 6).commit();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(launcher.getDatabasePath("launcher.db").getPath(), null, 0);
		db.delete("desk_apps", null, null);
		db.execSQL("INSERT INTO desk_screens (screen_id, screen_index) VALUES (99, 9)");
		db.close();

		new DesktopDataResetter(launcher).startReset();
		// startReset finishes its work later, so the checks wait until it settles.
		settle();
		// The defaults come back even though desk_apps was emptied and an extra page row added.
		assertEquals(defaults, layout(launcher));
		assertFalse(settings.getAllPreferences().containsKey("key_drawer_rows"));
		assertEquals(launcher.getString(R.string.DesktopDataManager_reset_successful), ShadowToast.getTextOfLatestToast());
	}

	/** Every row of every table of launcher.db, table by table in rowid order. */
	static String dump(Context context) {
		StringBuilder out = new StringBuilder();
		// Each table name is one row, so splitting on ";" yields the names; Java's split drops the
		// trailing empty piece.
		for (String table : rows(context, "SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name").split(";")) {
			// rowid order keeps the dump the same from run to run.
			out.append(table).append(':').append(rows(context, "SELECT * FROM " + table + " ORDER BY rowid")).append('\n');
		}
		return out.toString();
	}

	/** Where the home screen's pages, apps, folders and own shortcuts are (not their icons, which are cached later). */
	static String layout(Context context) {
		return rows(context, "SELECT screen_id, screen_index FROM desk_screens ORDER BY _id")
				+ rows(context, "SELECT screen_id, screen_index FROM desk_dock_screens ORDER BY _id")
				+ rows(context, "SELECT title, container, screen, cell_x, cell_y, folder_id > 0 FROM desk_apps ORDER BY _id")
				+ rows(context, "SELECT title, screen, cell_x, cell_y FROM desk_folders ORDER BY _id")
				+ rows(context, "SELECT layout_resource, screen, cell_x, cell_y FROM desk_ace_shortcuts ORDER BY _id");
	}
}
