/*
 * Saves values picked in a custom-value dialog into the app settings under the preference's key.
 * It also sets the key's "_custom" flag and selects the preference's last entry.
 */
package com.rallario.launcher.preference;

import com.rallario.launcher.AppComponents;

final class CustomRadioDialogListener implements ValuesListener {

	final CustomRadioDialogPreference preference;

	CustomRadioDialogListener(CustomRadioDialogPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onValuesSelected(int[] values) {
		/*
		 * Remember the custom values.
		 */
		AppComponents.getInstance().getSettings().setBoolean(preference.key + "_custom", true);
		AppComponents.getInstance().getSettings().setInt(preference.key, values[0]);
		if (preference.secondaryKey != null) {
			// When secondaryKey is set, values must hold at least two elements, or this throws.
			AppComponents.getInstance().getSettings().setInt(preference.secondaryKey, values[1]);
		}

		// The last entry stands for the custom choice. With 3 entries, selectedIndex becomes 2 and
		// that entry's label becomes the summary.
		preference.selectedIndex = preference.entries.length - 1;
		preference.setSummary(preference.entries[preference.selectedIndex]);
	}

} // end class CustomRadioDialogListener
