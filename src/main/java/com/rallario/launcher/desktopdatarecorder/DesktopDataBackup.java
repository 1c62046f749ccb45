/*
 * Copies the launcher database and all stored preferences into the backup folder as two files,
 * backup_launcher and backup_pref, which hasBackup checks and the restorer reads back. startBackup
 * locks orientation, shows a progress dialog and runs the work in the background. The two copy
 * methods dismiss that dialog themselves when they fail.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.preference.CustomDialogPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class DesktopDataBackup extends ProgressTask {
	int status = 0;
	CustomDialogPreference preference;

	@SuppressLint("HandlerLeak")
	Handler handler = new LoadResultHandler(this);

	/**
	 * Prepares DataBackup for each instance, since the public constructor delegates here.
	 */
	private DesktopDataBackup(Context context) {
		super(context);
		DataBackup.initialize();
	}

	public DesktopDataBackup(Context context,
			CustomDialogPreference dialogPreference) {
		this(context);
		preference = dialogPreference;
	}

	/** True when both backup files are in the backup folder. */
	public static boolean hasBackup() {
		return new File(DataBackup.backupPath + "backup_launcher").exists()
				&& new File(DataBackup.backupPath + "backup_pref").exists();
	}

	/**
	 * Streams the database file into backup_launcher in 1 KB chunks; a 2,500-byte database is
	 * written as 1024, 1024 and 452 bytes. Both streams are closed in nested finally blocks,
	 * output first, and any IOException dismisses the progress dialog and returns false.
	 */
	final boolean backupDatabase() {
		boolean success = false;
		try {
			// The app's own database file (/data/data/<package>/databases/launcher.db for user 0).
			File db = context.getDatabasePath("launcher.db");
			FileInputStream fis = new FileInputStream(db);
			try {
				String backupFullFilename = DataBackup.backupPath
						+ "backup_launcher";
				OutputStream output = new FileOutputStream(backupFullFilename);
				try {
					byte[] buffer = new byte[1024];
					int length;
					while ((length = fis.read(buffer)) > 0) {
						output.write(buffer, 0, length);
					}
					output.flush();
				} finally {
					output.close();
				}
			} finally {
				fis.close();
			}
			success = true;
		} catch (final IOException e) {
			dismissProgress();
			e.printStackTrace();
		}
		return success;
	}

	public final void startBackup() {
		DesktopDataLog.log("start backup");
		DataBackup.lockOrientation((Activity) context);
		showProgress(2131493212, 2131493217);
		super.runInBackground(new StatusUpdateTask(this));
	}

	/**
	 * Serializes the whole preference map as one object, so every value must be a type the
	 * restorer's class whitelist accepts, or reading it back fails.
	 */
	public final boolean backupPreferences() {
		boolean success = false;
		String backupFullFilename = DataBackup.backupPath
				+ "backup_pref";
		File backupFile = new File(backupFullFilename);
		ObjectOutputStream output = null;
		try {
			output = new ObjectOutputStream(new FileOutputStream(backupFile));
			output.writeObject(AppComponents.getInstance().getSettings()
					.getAllPreferences());
			success = true;
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Only failure closes the dialog here.
		if (!success) {
			dismissProgress();
		}
		return success;
	}
}
