/*
 * Opens the fragment's color dialog on any click by calling IconSettingsFragment.showColorDialog
 * with the held fragment.
 */
package com.rallario.launcher.preference;

import android.view.View;

final class IconSettingsClickListener implements View.OnClickListener {
	IconSettingsClickListener(IconSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		IconSettingsFragment.showColorDialog(fragment);
	}

	final IconSettingsFragment fragment;
}
