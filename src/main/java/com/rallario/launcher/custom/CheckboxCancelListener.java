/*
 * Cancel button of CheckboxDialog: it records a cancel and closes the dialog, and does nothing if
 * the dialog was never created.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class CheckboxCancelListener implements View.OnClickListener {
	final CheckboxDialog dialog;

	CheckboxCancelListener(CheckboxDialog checkboxDialog) {
		dialog = checkboxDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null) {
			dialog.cancelled = true;
			dialog.dialog.dismiss();
		}
	}
}
