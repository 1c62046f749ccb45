package com.rallario.launcher;

/** 
 * Holds a reference to the preferences object.
 */
public final class PreferencesRef {
    final AppPreferences settings;

	PreferencesRef(AppPreferences s) {
		settings = s;
	}
}
