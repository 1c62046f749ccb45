/*
 * Uses the launcher's content provider through its own content resolver, the way another app
 * would. MIME types are checked for a table URI and a single-row URI. Inserts into the pages table
 * with and without the notify query parameter show, through the workspace's page count, when the
 * home screen reloads. Query, update and delete on desk_apps then run by selection and by row id,
 * and the final titles on the dock and the pages show that the reload picked up each change.
 */
package com.rallario.launcher.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H18: LauncherProvider through the content resolver, as another app uses it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {
	/**
	 * Table URI of desk_apps under the provider's authority; appending an id addresses one row.
	 */
	static final Uri APPS = Uri.parse("content://com.rallario.launcher.settings/desk_apps");

	/** Another app's CRUD on launcher.db; a change to the pages' table makes the home screen reload them, the dock's items once. */
	@Test
	public void queryInsertUpdateAndDeleteThroughTheContentUris() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();
		ContentResolver resolver = launcher.getContentResolver();
		assertEquals("vnd.android.cursor.dir/desk_apps", resolver.getType(APPS));
		assertEquals("vnd.android.cursor.item/desk_apps", resolver.getType(ContentUris.withAppendedId(APPS, 3)));

		// without notification the home screen is not told; the next notified insert reloads both pages
		Uri quiet = resolver.insert(LauncherProvider.screensUri.buildUpon().appendQueryParameter("notify", "false").build(),
				screen(1004, 3));
		assertEquals("4", quiet.getLastPathSegment());
		TestApps.idle();
		assertEquals(3, launcher.getWorkspace().getChildCount());
		assertEquals(ContentUris.withAppendedId(LauncherProvider.screensUri, 5),
				resolver.insert(LauncherProvider.screensUri, screen(1005, 4)));
		TestApps.idle();
		assertEquals(5, launcher.getWorkspace().getChildCount());

		// "package/%" with LIKE matches every component name of that package, whatever its
		// activity.
		Cursor gallery = resolver.query(APPS, new String[] { "_id", "title" }, "component_name LIKE ?",
				new String[] { "com.android.gallery3d/%" }, null);
		assertTrue(gallery.moveToFirst());
		Uri row = ContentUris.withAppendedId(APPS, gallery.getLong(0));
		assertEquals("Gallery", gallery.getString(1));
		gallery.close();

		ContentValues move = new ContentValues();
		move.put("screen", 1004);
		move.put("cell_x", 1);
		// the row id in the URI stands for the selection
		assertEquals(1, resolver.update(row, move, "cell_x = 99", null));
		Cursor moved = resolver.query(row, new String[] { "screen", "cell_x" }, null, null, null);
		assertTrue(moved.moveToFirst());
		assertEquals(1004, moved.getLong(0));
		assertEquals(1, moved.getInt(1));
		moved.close();

		assertEquals(1, resolver.delete(APPS, "component_name LIKE ?", new String[] { "com.android.calculator2/%" }));
		// The second delete finds nothing, so the first removed every matching row.
		assertEquals(0, resolver.delete(APPS, "component_name LIKE ?", new String[] { "com.android.calculator2/%" }));
		// Only rows whose container is -1001 can match; the dock titles checked at the end no
		// longer hold the browser.
		assertEquals(1, resolver.delete(APPS, "container = -1001 AND component_name LIKE ?", new String[] { "com.android.browser/%" }));
		// the pages reload from what the other app left
		resolver.insert(LauncherProvider.screensUri, screen(1006, 5));
		TestApps.idle();
		assertEquals(Arrays.asList("Phone", "Contacts", "App drawer", "Messaging"), Fingers.titles(launcher.findViewById(R.id.dock_bar)));
		// Child 3 is the page of screen 1004 (index 3), where the update moved Gallery.
		assertTrue(Fingers.find(launcher.getWorkspace().getChildAt(3), "Gallery") != null);
		assertNull(Fingers.find(launcher.getWorkspace().getChildAt(0), "Calculator"));
	}

	/**
	 * Builds a pages-table row from its screen id and its position among the pages.
	 */
	static ContentValues screen(long id, int index) {
		ContentValues screen = new ContentValues();
		screen.put("screen_id", id);
		screen.put("screen_index", index);
		return screen;
	}
}
