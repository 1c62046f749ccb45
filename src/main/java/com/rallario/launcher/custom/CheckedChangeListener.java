/*
 * Writes the inverse of the checkbox state to the pref_popup_on_delete_folder_type setting on
 * every change, so a checked box stores false and an unchecked one stores true.
 */
package com.rallario.launcher.custom;

import android.widget.CompoundButton;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CheckboxDialog dialog;

	CheckedChangeListener(CheckboxDialog checkboxDialog) {
		dialog = checkboxDialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isChecked = !isChecked;
		AppComponents.getInstance().getSettings()
				.setBooleanRes(R.string.pref_popup_on_delete_folder_type, isChecked);
	}
}
