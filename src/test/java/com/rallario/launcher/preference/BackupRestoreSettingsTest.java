/*
 * Backs up a 6 x 6 desktop, switches the home grid to 5 x 5, restores the backup and then resets,
 * all from the backup screen. After a restore or a reset, restartedHome checks that an alarm aimed
 * at RestartReceiver was set and then starts the launcher again through SettingsPath.restartHome.
 * That call replaces the static controller home, so later steps have to use home.get() rather than
 * the old launcher.
 */
package com.rallario.launcher.preference;

import static com.rallario.launcher.preference.SettingsPath.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.PrefActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.receiver.RestartReceiver;
import com.rallario.launcher.workspace.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** P4: the desktop backed up, restored and reset from the backup screen; the restarted launcher shows the result. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreSettingsTest {

	@Test
	public void restoreBringsBackTheBackedUpDesktopAndResetTheDefaultOne() {
		Launcher launcher = home();
		PrefActivity preferences = preferences(launcher);
		homeGrid(preferences, 2); // 6 x 6
		BackupRestoreSettings data = open(preferences, R.id.backup_setting, BackupRestoreSettings.class);
		data.findViewById(R.id.pref_click_backup).performClick();
		clickInDialog(data.getString(R.string.ok)); // confirmed; the backup runs on the loader thread
		// The toast confirms that the backup finished before the grid is changed.
		assertEquals(data.getString(R.string.dialog_message_backup_success), ShadowToast.getTextOfLatestToast());

		homeGrid(preferences, 1); // 5 x 5
		data.findViewById(R.id.pref_click_restore).performClick();
		clickInDialog(data.getString(R.string.ok));
		assertEquals(data.getString(R.string.DesktopDataManager_restore_successful), ShadowToast.getTextOfLatestToast());
		// The restored desktop brings back the backed-up 6 x 6 grid, not the 5 x 5 set afterwards.
		assertGrid(restartedHome(launcher), 6, 6);

		// The old launcher was destroyed, so the path to the settings starts from the restarted
		// one.
		data = open(preferences(home.get()), R.id.backup_setting, BackupRestoreSettings.class);
		data.findViewById(R.id.pref_click_clear).performClick();
		clickInDialog(data.getString(R.string.ok));
		assertEquals(data.getString(R.string.DesktopDataManager_reset_successful), ShadowToast.getTextOfLatestToast());
		// The reset gives the default desktop, whose first page is 5 x 4.
		assertGrid(restartedHome(launcher), 5, 4);
	}

	/**
	 * Opens the home screen settings from the given PrefActivity each time and picks a preset from
	 * the first row's list: 1 gives 5 x 5, 2 gives 6 x 6.
	 */
	static void homeGrid(PrefActivity preferences, int preset) {
		HomeScreenSettings screen = open(preferences, R.id.homescreen_setting, HomeScreenSettings.class);
		screen.findViewById(R.id.first_preference).performClick();
		pickInDialog(preset);
	}

	/** The process ended with an alarm set for RestartReceiver, which starts the launcher again. */
	static Launcher restartedHome(Launcher launcher) {
		// The alarm's PendingIntent shadow keeps the intent it wraps, so its component shows which
		// receiver the alarm will start.
		AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
		assertEquals(RestartReceiver.class.getName(),
				shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
		return restartHome();
	}

	/**
	 * Only the first page's cell counts are checked.
	 */
	static void assertGrid(Launcher launcher, int columns, int rows) {
		CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
		assertEquals(columns, page.getCountX());
		assertEquals(rows, page.getCountY());
	}
}
