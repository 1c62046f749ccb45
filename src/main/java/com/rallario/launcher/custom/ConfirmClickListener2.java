package com.rallario.launcher.custom;

import android.view.View;

final class ConfirmClickListener2 implements View.OnClickListener {
	final CheckboxDialog dialog;

	ConfirmClickListener2(CheckboxDialog checkboxDialog) {
		dialog = checkboxDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null) {
			// Set before dismissing, so code reacting to the dismissal sees true.
			dialog.confirmed = true;
			dialog.dialog.dismiss();
		}
	}
}
