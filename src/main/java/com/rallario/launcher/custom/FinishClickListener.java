/*
 * Closes the screen that hosts a PreferenceTitle on click; the title's context must be an
 * Activity, or the cast fails.
 */
package com.rallario.launcher.custom;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final PreferenceTitle title;

	FinishClickListener(PreferenceTitle title) {
		this.title = title;
	}

	public final void onClick(View v) {
		((Activity) title.getContext()).finish();
	}
}
