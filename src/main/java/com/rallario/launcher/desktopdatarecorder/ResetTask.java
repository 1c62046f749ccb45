/*
 * Background job that wipes the launcher back to defaults: it clears the model's screen list,
 * drops and recreates every table the database helper maps, reloads favorites, erases all
 * preferences and closes any active Session. Its outcome, 1 for success or 2 for any exception,
 * goes to the owner's handler and status.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.content.LauncherDatabaseHelper;
import com.rallario.sqlite.ClassParser;
import com.facebook.Session;

final class ResetTask implements Runnable {
	final Runnable callback;
	final DesktopDataResetter owner;

	ResetTask(DesktopDataResetter dataResetter) {
		owner = dataResetter;
		callback = null;
	}

	@Override
	public final void run() {
		int status = 0;
		try {
			AppComponents.getInstance().getModel().clearDeskScreenList();
			LauncherDatabaseHelper helper = new LauncherDatabaseHelper(
					owner.context);
			SQLiteDatabase db = helper.getWritableDatabase();
			Class[] classes = helper
					.getClassesToTables();
			// All drops run before the first create.
			for (int i = 0; i < classes.length; i++)
				ClassParser.deleteTable(db, classes[i]);
			for (int i = 0; i < classes.length; i++)
				ClassParser.generateTable(db, classes[i]);
			helper.loadFavorites(db);

			// remove all stored preference keys, then reload the settings
			SharedPreferences.Editor prefEdit = AppComponents.getInstance()
					.getSettings().getEditor();
			for (String key : AppComponents.getInstance().getSettings()
					.getAllPreferences().keySet()) {
				prefEdit.remove(key);
			}
			prefEdit.commit();
			// Settings reload only after the emptied store is committed.
			AppComponents.getInstance().getSettings().reload();

			if (Session.getActiveSession() != null) {
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			// Reached only when every step above completed without throwing; an exception at any
			// step leaves later steps undone and yields 2.
			status = 1;
		} catch (Exception ex) {
			status = 2;
			ex.printStackTrace();
		}

		Message message = owner.handler.obtainMessage();
		message.arg1 = status;
		message.sendToTarget();
		owner.status = status;
		if (callback != null)
			callback.run();
	}
}
