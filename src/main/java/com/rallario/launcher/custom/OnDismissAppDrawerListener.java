/*
 * After the drawer dialog closes, redraws the launcher's own all-apps grid; the dialog's context
 * must be a Launcher or the cast throws.
 */
package com.rallario.launcher.custom;

import android.content.DialogInterface;

import com.rallario.launcher.Launcher;

final class OnDismissAppDrawerListener implements DialogInterface.OnDismissListener {
	final AppDrawerDialog dialog;

	OnDismissAppDrawerListener(AppDrawerDialog appDrawerDialog) {
		dialog = appDrawerDialog;
	}

	@Override
	public void onDismiss(DialogInterface pDialog) {
		Launcher launcher = (Launcher) dialog.context;
		launcher.getAllAppsHolder().appsWorkspace.invalidate();
	}
}
