/*
 * Holds a saved locale string plus mcc and mnc, where -1 means nothing was read.
 */
package com.rallario.launcher.effect;

final class LocalePrefs {
	public String locale;
	public int mcc = -1, mnc = -1;

	LocalePrefs() {
	}
}
