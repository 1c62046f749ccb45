/*
 * Flips CheckboxDialog's checkbox when its label is tapped; the flip fires the checkbox's change
 * listener just as tapping the box itself would.
 */
package com.rallario.launcher.custom;

import android.view.View;
import android.widget.CheckBox;

final class ToggleClickListener implements View.OnClickListener {
	final CheckboxDialog dialog;

	final CheckBox checkBox;

	ToggleClickListener(CheckboxDialog checkboxDialog, CheckBox checkBox2) {
		dialog = checkboxDialog;
		checkBox = checkBox2;
	}

	@Override
	public void onClick(View v) {
		checkBox.toggle();
	}
}
