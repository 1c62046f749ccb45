/*
 * Clears RenameDialog's name field when its icon is tapped; setText(null) leaves the field empty.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class ClearEditClickListener implements View.OnClickListener {

	final RenameDialog dialog;

	ClearEditClickListener(RenameDialog renameDialog) {
		dialog = renameDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.views.nameInput.setText(null);
	}

}
