/*
 * Handles clicks on the home screen settings rows. Only the effects row reacts, opening the effect
 * chooser through HomeScreenSettings.showEffectsDialog; other ids are ignored.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;

final class HomeScreenButtonListener implements View.OnClickListener {
	HomeScreenButtonListener(HomeScreenSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		default:
			break;

		case R.id.effects_preference:
			HomeScreenSettings.showEffectsDialog(settings);
			break;
		}
	}

	final HomeScreenSettings settings;
}
