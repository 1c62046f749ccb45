package com.rallario.launcher;

import android.content.DialogInterface;

/**
 * Close the dialog, and exit the preference activity with result code.
 */
final class ConfirmExitListener implements DialogInterface.OnClickListener {
	final PrefActivity activity;
	
	ConfirmExitListener(PrefActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Archive all the changes
	    activity.archivePreferences();
		activity.setResult(101);
		activity.finish();
		dialog.dismiss();
	}
}
