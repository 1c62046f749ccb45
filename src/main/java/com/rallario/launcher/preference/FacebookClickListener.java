package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;

/**
 * Acts only on the logout view; clicks from other ids do nothing.
 */
final class FacebookClickListener implements View.OnClickListener {
	FacebookClickListener(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.logout:
			FacebookSettings.access$2200(settings);
			break;
		}

	}

	final FacebookSettings settings;
}
