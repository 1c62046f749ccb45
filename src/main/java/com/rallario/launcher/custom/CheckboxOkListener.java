/*
 * OK button of CheckboxDialog: it clears the cancelled flag and then dismisses, and skips both
 * when no dialog has been created.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class CheckboxOkListener implements View.OnClickListener {
	final CheckboxDialog dialog;

	CheckboxOkListener(CheckboxDialog checkboxDialog) {
		dialog = checkboxDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null) {
			dialog.cancelled = false;
			dialog.dialog.dismiss();
		}
	}
}
