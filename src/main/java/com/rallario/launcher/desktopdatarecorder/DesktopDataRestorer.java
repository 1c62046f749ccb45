/*
 * Restores the launcher from the two backup files: the database file is copied byte for byte over
 * launcher.db, and the preference map is read back through a class whitelist and then replaces
 * every stored preference. startRestore runs only when the storage check passes; RestoreTask calls
 * both static restore methods and its result reaches the handler.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.rallario.launcher.AppComponents;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DesktopDataRestorer extends ProgressTask {
	/**
	 * Class names the preference stream may contain; any other class stops deserialization with
	 * InvalidClassException. Number is listed because deserializing Integer, Float or Long also
	 * resolves their superclass descriptor.
	 */
	private static final Set<String> PREFERENCE_CLASSES = new HashSet<String>(
			Arrays.asList("java.util.HashMap", "java.util.LinkedHashMap",
					"java.util.HashSet", "java.util.LinkedHashSet",
					"java.lang.Boolean", "java.lang.Float",
					"java.lang.Integer", "java.lang.Long",
					"java.lang.Number", "java.lang.String"));

	/**
	 * Set to 1 or 2 by RestoreTask for success or failure; 0 until then.
	 */
	int status;
	@SuppressLint("HandlerLeak")
	Handler handler = new RestoreResultHandler(this);

	public DesktopDataRestorer(Context context) {
		super(context);
		status = 0;
	}

	/**
	 * Overwrites the live database file with backup_launcher in 1 KB chunks and returns false on
	 * any exception, such as a missing backup. Streams are closed on success and again in finally,
	 * so a copy that fails partway still releases both.
	 */
	public static boolean restoreDatabase() {
		boolean success = false;
		FileInputStream fis = null;
		OutputStream output = null;
		try {
			String backupFullFileName = DataBackup.backupPath
					+ "backup_launcher";
			File backupFile = new File(backupFullFileName);
			fis = new FileInputStream(backupFile);
			output = new FileOutputStream(AppComponents.getInstance()
					.getApplication().getDatabasePath("launcher.db"));
			byte[] buffer = new byte[1024];
			int length;
			while ((length = fis.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			output.flush();
			output.close();
			fis.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(output);
			closeQuietly(fis);
		}

		return success;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The file must hold one Map; any class outside the whitelist fails the read and leaves
	 * preferences untouched, because clearing starts only after readObject returns.
	 */
	public static boolean restorePreferences() {
		boolean success = false;

		// obtain the backup object
		String backupFullFileName = DataBackup.backupPath
				+ "backup_pref";
		File backupFile = new File(backupFullFileName);
		ObjectInputStream input = null;
		try {
			input = new ObjectInputStream(new FileInputStream(backupFile)) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!PREFERENCE_CLASSES.contains(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"unexpected class in preferences backup");
					}
					return super.resolveClass(desc);
				}
			};
			@SuppressWarnings("unchecked")
			Map<String, ?> entries = (Map<String, ?>) input.readObject();

			// Existing keys are removed and committed first, so keys absent from the backup do not
			// survive the restore.
			SharedPreferences.Editor prefEdit = AppComponents.getInstance()
					.getSettings().getEditor();
			// remove all keys
			for (String key : AppComponents.getInstance()
					.getSettings().getAllPreferences()
					.keySet()) {
				prefEdit.remove(key);
			}
			prefEdit.commit();
			for (Map.Entry<String, ?> entry : entries.entrySet()) {
				Object value = entry.getValue();
				String key = entry.getKey();
				// Only Boolean, Float, Integer, Long and String values are written back; a value
				// such as a HashSet passes the whitelist but matches no branch and is dropped.
				if (value instanceof Boolean) {
					prefEdit.putBoolean(key, ((Boolean) value).booleanValue());
				} else if (value instanceof Float) {
					prefEdit.putFloat(key, ((Float) value).floatValue());
				} else if (value instanceof Integer) {
					prefEdit.putInt(key, ((Integer) value).intValue());
				} else if (value instanceof Long) {
					prefEdit.putLong(key, ((Long) value).longValue());
				} else if (value instanceof String) {
					prefEdit.putString(key, ((String) value));
				}
			}
			prefEdit.commit();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	public final void startRestore() {
		// When the storage check fails nothing happens: no lock, no dialog, no task.
		if (DataBackup.checkStorage()) {
			DataBackup.lockOrientation((Activity) context);
			showProgress(2131493220, 2131493224);
			super.runInBackground(new RestoreTask(this));
		}
	}
}
