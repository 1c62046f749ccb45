package com.rallario.launcher.custom;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final CheckboxDialog dialog;

	CancelClickListener(CheckboxDialog checkboxDialog) {
		dialog = checkboxDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null) {
			// Replaces the default of true before dismissing, so code reacting to the dismissal
			// sees false.
			dialog.confirmed = false;
			dialog.dialog.dismiss();
		}
	}
}
