package com.rallario.launcher.desktopdatarecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.R;
import com.rallario.launcher.content.LauncherDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesktopDataTest {

	@Test
	public void restoreBringsBackTheBackedUpSettings() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppPreferences settings = AppComponents.getInstance().getSettings();
		String rows = activity.getString(R.string.key_drawer_rows);
		settings.setInt(rows, 6);
		// the desktop database, as the launcher's first load leaves it
		new LauncherDatabaseHelper(activity).getWritableDatabase();
		DesktopDataBackup backup = new DesktopDataBackup(activity, null);
		assertTrue(backup.backupDatabase() && backup.backupPreferences());
		assertTrue(DesktopDataBackup.hasBackup());

		settings.setInt(rows, 3);
		assertTrue(DesktopDataRestorer.restorePreferences());
		assertEquals(6, settings.getInt(rows, 0));
	}

	/** The desktop of the stock launcher: a folder holding a live folder, which is not imported. */
	public static final class StockLauncherFavorites extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title", "itemType", "container",
					"screen", "cellX", "cellY", "spanX", "spanY" });
			cursor.addRow(new Object[] { 5, "Work", 2, -100, 0, 1, 1, 1, 1 });
			cursor.addRow(new Object[] { 6, "Feeds", 3, 5, 0, 0, 0, 1, 1 });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void importFinishesWhenAnItemIsLeftOut() throws InterruptedException {
		Robolectric.setupContentProvider(StockLauncherFavorites.class, "com.android.launcher2.settings");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new DesktopRecorder2(activity).start(LauncherInfo.getLauncherInfoByKey("com.android.launcher"));
		String done = activity.getString(R.string.result_copy_completed);
		// the folder row is written on the database thread; its callback comes back to this one
		for (int i = 0; i < 100 && !done.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(done, ShadowToast.getTextOfLatestToast());
	}
}
