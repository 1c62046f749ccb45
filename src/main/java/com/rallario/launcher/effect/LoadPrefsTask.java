/*
 * Loads the saved locale record off the main thread, then puts it into LocalePrefsCache and asks
 * the cache whether the current configuration differs. The file holds one UTF string and two ints,
 * in the order SavePrefsTask writes them. If the record changed, the data provider is cleared and
 * the save runs on the model's worker thread.
 */
package com.rallario.launcher.effect;

import com.rallario.launcher.AppComponents;

import android.content.Context;
import android.os.AsyncTask;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class LoadPrefsTask extends AsyncTask<Void, Void, LocalePrefs> {
	
	final Context context;
	
	LoadPrefsTask(Context context) {
		this.context = context;
	}

	@Override
	protected LocalePrefs doInBackground(Void... notUsed) {
		// Starts with no locale and mcc and mnc at -1. A missing file yields these defaults, and a
		// failed read keeps whatever fields were read before it.
		LocalePrefs prefs = new LocalePrefs();
		DataInputStream in = null;
		try {
			in = new DataInputStream(context.openFileInput(
					"launcher.preferences"));
			prefs.locale = in.readUTF();
			prefs.mcc = in.readInt();
			prefs.mnc = in.readInt();
		} catch (FileNotFoundException ex) {			
		} catch (IOException ex) {			
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
		}
		return prefs;
	}

	@Override
	protected void onPostExecute(LocalePrefs prefs) {
		// onPostExecute runs on the main thread, so the cache is filled there before prepareSave
		// compares it with the configuration.
		LocalePrefsCache.cache = prefs;
		// As in Launcher.onCreate: a changed locale clears the icon cache and saves the new record.
		Runnable save = LocalePrefsCache.prepareSave(context);
		if (save != null) {
			AppComponents.getInstance().getDataProvider().clear();
			AppComponents.getInstance().getModel().runOnWorkerThread(save);
		}
	}
	
}
