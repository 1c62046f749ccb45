package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;

/**
 * A click on the summary row opens the session (logs in); clicks from other ids do nothing.
 */
final class FacebookClickListener implements View.OnClickListener {
	FacebookClickListener(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.center_preference:
			FacebookSettings.openSession(settings);
			break;
		}

	}

	final FacebookSettings settings;
}
