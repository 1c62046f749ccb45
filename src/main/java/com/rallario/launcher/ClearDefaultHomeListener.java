package com.rallario.launcher;

import android.content.DialogInterface;

/**
 * OK of the "remove default home" confirmation: clears this app as the preferred home.
 */
final class ClearDefaultHomeListener implements DialogInterface.OnClickListener {
	final PrefActivity activity;

	ClearDefaultHomeListener(PrefActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PrefActivity.access$2100(activity);
		dialog.dismiss();
	}
}
