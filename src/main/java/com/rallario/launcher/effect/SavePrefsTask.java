/*
 * Writes the locale record to the app-private file launcher.preferences as a UTF string and two
 * ints, the layout LoadPrefsTask reads back.
 */
package com.rallario.launcher.effect;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class SavePrefsTask implements Runnable {

	final Context context;
	final LocalePrefs prefs;	
	
	SavePrefsTask(Context context, LocalePrefs prefs) {
		this.context = context;
		this.prefs = prefs;
	}

	@Override
	public void run() {
		DataOutputStream out = null;
		try {
			try {
				// Mode 0 is Context.MODE_PRIVATE, which replaces any existing file.
				out = new DataOutputStream(
						context.openFileOutput("launcher.preferences", 0));
				out.writeUTF(prefs.locale);
				out.writeInt(prefs.mcc);
				out.writeInt(prefs.mnc);
				out.flush();
			} catch (FileNotFoundException e) {
			} catch (IOException ex) {
				// A write error deletes the file so a partial record is not read later; the next
				// load then falls back to the defaults.
				context.getFileStreamPath("launcher.preferences").delete();
			}
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}// finally
	}
}
