/*
 * Cancel button of RenameDialog: it dismisses the dialog without saving anything, so the edited
 * item's title stays as it was.
 */
package com.rallario.launcher.custom;

import android.view.View;

import com.zenvonia.dialog.DismissListener;

final class RenameCancelListener implements View.OnClickListener {

	final RenameDialog dialog;

	RenameCancelListener(RenameDialog renameDialog) {
		dialog = renameDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
		if (dialog.dismissListener != null) {
			DismissListener listener = dialog.dismissListener;
		}
	}
}
