/*
 * Routes clicks from the About screen's four buttons (changelog, FAQ, rate, share) to the matching
 * static accessor on AboutActivity, passing the held activity. Clicks from any other view id are
 * ignored.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;

final class AboutClickListener implements View.OnClickListener {
	AboutClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnchangelog:
			AboutActivity.access$2100(activity);
			break;
		case R.id.btnfaq:
			AboutActivity.access$2200(activity);
			break;
		case R.id.btnrate:
			AboutActivity.access$2300(activity);
			break;
		case R.id.btnshare:
			AboutActivity.access$2400(activity);
			break;
		}

	}

	final AboutActivity activity;
}
