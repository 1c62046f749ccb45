/*
 * Watches shared preference changes for the icon settings fragment. When the changed key equals
 * the icon dimension key string, it asks the fragment to resize its icons; every other key only
 * logs.
 */
package com.rallario.launcher.preference;

import android.content.SharedPreferences;

import com.rallario.launcher.R;
import com.rallario.launcher.effect.DebugLog;

final class IconPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final IconSettingsFragment fragment;

	IconPreferenceListener(IconSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		DebugLog.log("onpreference change");
		if (key.equals(fragment.getString(R.string.key_icon_dimension))) {
			fragment.resizeIcons();
		}
	}
}
