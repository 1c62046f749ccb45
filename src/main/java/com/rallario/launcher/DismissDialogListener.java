/*
 * Archives the activity's preferences and then dismisses the dialog when its button is clicked,
 * leaving the activity open.
 */
package com.rallario.launcher;

import android.content.DialogInterface;

/**
 * Dismiss the dialog and archive all changed preferences.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
	final PrefActivity activity;
	
	DismissDialogListener(PrefActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.archivePreferences();
		dialog.dismiss();
	}
}
