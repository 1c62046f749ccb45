package com.rallario.launcher.workspace;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {

	AcceptClickListener(ReplaceIconActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the activity to the static confirmSelection helper.
	 */
	public final void onClick(View v) {
		ReplaceIconActivity.confirmSelection(activity);
	}

	final ReplaceIconActivity activity;
}
