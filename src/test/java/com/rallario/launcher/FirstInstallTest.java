package com.rallario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.rallario.launcher.userguide.IntroductionGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** H17: the first start shows the intro guide; closing it leads to the offer to import another launcher's desktop. */
@RunWith(RobolectricTestRunner.class)
public class FirstInstallTest {

	/** The stock launcher's desktop: one app. */
	public static final class StockLauncherFavorites extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "title", "itemType", "container",
					"screen", "cellX", "cellY", "spanX", "spanY", "intent" });
			cursor.addRow(new Object[] { 1, "Notes", 0, -100, 0, 2, 3, 1, 1,
					"#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;component=com.example.notes/.NotesActivity;end" });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void introGuideThenTheOfferToImportAnotherLaunchersDesktop() throws InterruptedException {
		TestApps.install();
		TestApps.install("com.android.launcher", "com.android.launcher2.Launcher", "Launcher");
		Robolectric.setupContentProvider(StockLauncherFavorites.class, "com.android.launcher2.settings");
		Launcher launcher = TestApps.startLauncher().get();

		Intent guide = shadowOf(launcher).getNextStartedActivity();
		assertEquals(IntroductionGuideActivity.class.getName(), guide.getComponent().getClassName());
		IntroductionGuideActivity intro = Robolectric.buildActivity(IntroductionGuideActivity.class, guide).setup().get();
		HomeJobsTest.findType(intro.getWindow().getDecorView(), Button.class).performClick();
		assertTrue(intro.isFinishing());
		assertFalse(AppComponents.getInstance().getSettings().getBooleanRes(R.string.pref_bool_guide_first_install, true));

		// two seconds later: the offer, then the list of the other launchers
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertTrue(Fingers.find(offer.getWindow().getDecorView(), launcher.getString(R.string.restore_confirm_nolonger_title)) != null);
		Fingers.click(Fingers.find(offer.getWindow().getDecorView(), launcher.getString(R.string.ok)));
		ListView launchers = (ListView) HomeJobsTest.findType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		assertEquals(1, launchers.getCount());
		launchers.performItemClick(launchers.getAdapter().getView(0, null, launchers), 0, 0);

		// the import runs on the model's worker (queued 500 ms later) and writes through the database thread
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int i = 0; i < 60 && !launcher.getString(R.string.result_copy_completed).equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		TestApps.idle();
		assertEquals(4, launcher.getWorkspace().getChildCount());
		View notes = Fingers.find(launcher.getWorkspace().getChildAt(3), "Notes");
		assertTrue(notes != null);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(launcher.getDatabasePath("launcher.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "desk_apps",
				"component_name = 'com.example.notes/com.example.notes.NotesActivity' AND cell_x = 2 AND cell_y = 3"));
		db.close();
	}
}
