package com.rallario.launcher;

import android.content.DialogInterface;

/**
 * Simple close dialog and exit the preference activity with result code.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	final PrefActivity activity;
	
	ExitDialogListener(PrefActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The result must be set before finish() to reach the caller. This path does not archive
		// the preferences.
		activity.setResult(101);
		activity.finish();
		dialog.dismiss();
	}
}
