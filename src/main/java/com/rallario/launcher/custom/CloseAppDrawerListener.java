/*
 * Cancel button of AppDrawerDialog: it closes the dialog without touching any app's hidden state.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class CloseAppDrawerListener implements View.OnClickListener {

	final AppDrawerDialog dialog;

	CloseAppDrawerListener(AppDrawerDialog appDrawerDialog) {
		dialog = appDrawerDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
