/*
 * Keeps the last known locale record in a static field and checks whether the current
 * configuration differs from it. The first call only starts LoadPrefsTask and returns null. That
 * task stores the loaded record and calls prepareSave again to do the comparison.
 */
package com.rallario.launcher.effect;

import android.content.Context;
import android.content.res.Configuration;

public final class LocalePrefsCache {

	static LocalePrefs cache = null;

	public static Runnable prepareSave(final Context context) {
		Runnable task = null;
		if (cache == null) {
			new LoadPrefsTask(context).execute();
		} else {
			Configuration config = context.getResources()
					.getConfiguration();
			String prevLocale = cache.locale;
			String locale = config.locale.toString();
			int prevMcc = cache.mcc;
			int mcc = config.mcc;
			int prevMnc = cache.mnc;
			int mnc = config.mnc;
			// A default record (null locale, mcc -1) always counts as changed, since equals(null)
			// is false.
			boolean localeChanged = !locale.equals(prevLocale) || mcc != prevMcc
					|| mnc != prevMnc;

			if (localeChanged) {
				cache.locale = locale;
				cache.mcc = mcc;
				cache.mnc = mnc;
				task = new SavePrefsTask(context, cache);
			}
		}
		return task;
	}
	
}
